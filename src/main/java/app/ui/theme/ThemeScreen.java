/*
 * View contract that receives the two theme values the presenter pushes.
 */
package app.ui.theme;

public interface ThemeScreen {
    void setThemeColor(int themeColor);
    void setThumbnailStyle(int thumbnailStyle);
}
