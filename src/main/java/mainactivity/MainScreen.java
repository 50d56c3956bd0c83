/*
 * Screen operations the presenter calls: reading and setting the page, toggling back, next and
 * finish controls, and applying theme colors.
 */
package mainactivity;

public interface MainScreen {

    void dismiss();

    void setNavigationBarColor(int navigation_bar);

    void setCurrentPage(int position);

    void setFinishEnabled(boolean isLastPage);

    void hideBackButton();

    int getCurrentPage();

    int getPageCount();

    void showNextButton();

    void showFinishButton();

    void setDarkTheme(boolean isDarkTheme);

    void showBackButton();
}
