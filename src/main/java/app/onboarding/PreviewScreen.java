/*
 * Display targets that AudioPreviewPresenter switches between as the player's state changes.
 */
package app.onboarding;

public interface PreviewScreen {

    void showPlaying();

    void showPaused();

    void showStopped();

    void hideStopped();
}
