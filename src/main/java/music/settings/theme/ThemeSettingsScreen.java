/*
 * View surface the theme settings presenter writes the title, colors and dismissal to.
 */
package music.settings.theme;

public interface ThemeSettingsScreen {

    void setBackgroundColor(int color);

    void setSelectedOption(int selectedOption);

    void setIconRes(int iconRes);

    void dismiss();

    void setTitle(int textRes);
}
