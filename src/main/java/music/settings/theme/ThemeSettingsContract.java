package music.settings.theme;

/**
 * Presenter operations for the theme settings row: lifecycle and row clicks.
 */
public interface ThemeSettingsContract {
    void start();

    void stop();

    void onThemeRowClicked();
}
