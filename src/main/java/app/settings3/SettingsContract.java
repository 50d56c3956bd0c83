/*
 * Methods the settings bar view calls on its presenter: the lifecycle, two toggles and four
 * navigation actions.
 */
package app.settings3;

/**
 * User actions and lifecycle of the settings bar presenter; onStart and onStop must be paired.
 */
public interface SettingsContract {
    void onStart();

    void onStop();

    void toggleOfflineMode();

    void toggleAutoPlay();

    void openDrawer();

    void onToggleSettingsSection();

    void onOpenDownloads();

    void onOpenHome();
}
