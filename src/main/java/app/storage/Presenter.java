/*
 * Lifecycle hooks that a screen's presenter receives: start, stop and destroy.
 */
package app.storage;

public interface Presenter {
    void onStart();

    void onStop();

    void onDestroy();
}
