/*
 * Declares the app's analytics as a flat set of no-argument notifications. A caller invokes the
 * method that matches a user action or screen event at the moment it happens, and the
 * implementation decides how each one is recorded. Nothing is returned, so a caller cannot learn
 * whether recording worked, and the interface puts no order on the calls.
 */
package app.analytics2;

/**
 * The app's analytics events, one method per event. Each call records that the named event
 * happened; events carry no parameters.
 */
public interface AnalyticsEventManager {
    void searchIconClicked();

    void favoriteSectionClicked();

    void downloadSectionClicked();

    void musicSectionClicked();

    void searchPerformed();

    void downloadReachSizeLimit();

    /**
     * The only event here tied to how the main activity was created; it names the case where the
     * saved state was null.
     */
    void mainActivityCreatedSavedStateNull();

    void mainActivityMoodCardClicked();

    void playlistRowClicked();

    void ratingActivityDisplayed();

    void ratingActivityCloseClicked();

    void ratingActivityOkClicked();

    void ratingActivityBackClicked();

    void mainActivityFabPlayClicked();

    void mainActivityFabDownloadClicked();

    void mainActivityStyleCardClicked();

    void settingsTutorialClicked();

    void settingsThemeLightClicked();

    void settingsThemeLightRedClicked();

    void talriBexFullVersionClicked();

    void settingsThemeDarkClicked();

    void settingsThemeDarkRedClicked();

    void settingsThemeDarkNeonClicked();

    void settingsThemeTrulyDarkClicked();

    void settingsThemeSystemClicked();

    void settingsThemeChangeClicked();

    void settingsProductSubscriptionClicked();

    void settingsSectionClicked();

    void tutorialStarted();

    void tutorialEnded();

    void tutorialSkipped();

    void musicRowClicked();

    void historyRowClicked();

    void musicRowMoreClicked();

    void musicRowMoreAddToFavoriteClicked();

    void musicRowMoreAddToPlaylistClicked();

    void musicRowMoreAddToQueueClicked();

    void musicRowMoreDownloadClicked();

    void hotCardClicked();

    void hotCardMoreDownloadClicked();

    /**
     * The store splash has a plain and a download variant, each with its own displayed and buy
     * events, while close has one shared event.
     */
    void storeSplashDisplayed();

    void storeSplashDownloadDisplayed();

    void storeSplashBuyClicked();

    void storeSplashDownloadBuyClicked();

    void storeSplashCloseClicked();

    void talriBexRowClicked();

    void talriBexRateClicked();

    void talriBexInstallAppsClicked();
}
