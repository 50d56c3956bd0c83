/*
 * Receiver of theme output: colors, text size and night mode.
 */
package app.home3;

public interface ThemeScreen {
    void setAccentColor(int colorInt);
    void setPrimaryColor(int colorInt);
    void setTextSize(int textSize);
    void setThemeMode(int themeMode);
}
