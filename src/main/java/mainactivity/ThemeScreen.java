package mainactivity;

/**
 * ThemePresenter calls the bar setters only on API levels that can apply them.
 */
public interface ThemeScreen {


    void setLightStatusBar(boolean dark_status_bar);

    void setLightNavigationBar(boolean dark_navigation_bar);

    void setStatusBarColor(int color_status_bar);

    void setNavigationBarColor(int color_navigation_bar);

    void setBackgroundColor(int color_background);
}
