/*
 * Two lifecycle hooks that a screen forwards to its presenter.
 */
package ui.theme;

/**
 * Start and stop of a screen's presenter; each onStart must be paired with an onStop.
 */
public interface ScreenLifecycle {

    void onStart();

    void onStop();
}
