/*
 * View operations the theme presenter calls to recolor the row, toggle shop icons and loaders, and
 * report applied selections.
 */
package app.settings.theme;

public interface ThemeScreen {
    void setTextColor(int textColor);
    void setLoaderVisible(boolean visible);
    void setWrapperColor(int wrapperColor);
    void setShopVisible(boolean visible);
    void onSelectionChanged();
}
