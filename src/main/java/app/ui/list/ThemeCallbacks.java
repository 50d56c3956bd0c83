/*
 * Lifecycle and permission hooks that a themed list screen forwards to its presenter.
 */
package app.ui.list;

public interface ThemeCallbacks {

    void requestStoragePermission();

    void onStart();

    void onStop();
}
