/*
 * Window styling targets: background, status and navigation bar colors, and a light-icons flag for
 * each bar.
 */
package mainactivity;

public interface ThemeScreen {


    void setStatusBarIconsLight(boolean dark_status_bar);

    void setNavigationBarIconsLight(boolean dark_navigation_bar);

    void setStatusBarColor(int color_status_bar);

    void setNavigationBarColor(int color_navigation_bar);

    void setWindowBackgroundColor(int color_background);
}
