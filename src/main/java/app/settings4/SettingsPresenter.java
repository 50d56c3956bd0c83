/*
 * Lifecycle and import-request callbacks that a settings screen forwards to its presenter.
 */
package app.settings4;

/**
 * Interface for presenting settings.
 */
public interface SettingsPresenter {
    void onStart();
    void onStop();
    void onImportRequested();
}
