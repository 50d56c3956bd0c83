/*
 * Contract for reading and changing the theme selection, with a nested callback interface that is
 * invoked when the selection changes.
 */
package app.theme;

public interface ThemeManager {
    void setThemeSelection(ThemeSelection themeSelection);
    void addListener(ThemeListener listener);
    void removeListener(ThemeListener listener);
    ThemeSelection getThemeSelection();
    public interface ThemeListener {
        void onThemeChanged();
    }
}
