/*
 * View side of the theme presenter; it receives one integer per theme update.
 */
package ui.theme;

public interface ThemeScreen {
    void setThemeIndex(int themeIndex);
}
