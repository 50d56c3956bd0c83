/*
 * Turns each analytics callback into a Firebase Analytics event with a fixed snake_case name and
 * no parameters. Every override calls logEvent, which reads VersionManager.isDebug on each call
 * and sends nothing while it is true, so the same instance starts or stops logging if that value
 * changes. Most event names follow the method name; the four talriBex methods log under
 * download_top_row_ names instead.
 */
package app.analytics2;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import version.VersionManager;

public final class FirebaseEventManager implements AnalyticsEventManager {
    /**
     * The instance the provider takes from FirebaseAnalytics.getInstance; every event goes through
     * it.
     */
    private final FirebaseAnalytics firebaseAnalytics;
    /**
     * Read on every event, never cached, to decide whether the event is dropped.
     */
    private final VersionManager versionManager;

    /**
     * The single place events are sent, so the debug check covers every override; in debug the
     * call returns before touching Firebase.
     */
    private final void logEvent(String eventName) {
        if (versionManager.isDebug()) {
            return;
        }
        // Passing null as the Bundle logs the event with no parameters attached.
        firebaseAnalytics.logEvent(eventName, null);
    }

    /**
     * Both arguments are checked before assignment, so a null fails here rather than on the first
     * event.
     */
    public FirebaseEventManager(FirebaseAnalytics firebaseAnalytics, VersionManager versionManager) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkNotNullParameter(versionManager, "versionManager");
        this.firebaseAnalytics = firebaseAnalytics;
        this.versionManager = versionManager;
    }

    @Override
    public void searchIconClicked() {
        logEvent("search_icon_clicked");
    }

    @Override
    public void favoriteSectionClicked() {
        logEvent("favorite_section_clicked");
    }

    @Override
    public void downloadSectionClicked() {
        logEvent("download_section_clicked");
    }

    @Override
    public void musicSectionClicked() {
        logEvent("music_section_clicked");
    }

    @Override
    public void searchPerformed() {
        logEvent("search_performed");
    }

    @Override
    public void downloadReachSizeLimit() {
        logEvent("download_reach_size_limit");
    }

    @Override
    public void mainActivityCreatedSavedStateNull() {
        // Firebase caps event names at 40 characters; this one and the two music_row_more_add_to_
        // names have 38, the longest here.
        logEvent("main_activity_created_saved_state_null");
    }

    @Override
    public void mainActivityMoodCardClicked() {
        logEvent("main_activity_mood_card_clicked");
    }

    @Override
    public void playlistRowClicked() {
        logEvent("playlist_row_clicked");
    }

    @Override
    public void ratingActivityDisplayed() {
        logEvent("rating_activity_displayed");
    }

    @Override
    public void ratingActivityCloseClicked() {
        logEvent("rating_activity_close_clicked");
    }

    @Override
    public void ratingActivityOkClicked() {
        logEvent("rating_activity_ok_clicked");
    }

    @Override
    public void ratingActivityBackClicked() {
        logEvent("rating_activity_back_clicked");
    }

    @Override
    public void mainActivityFabPlayClicked() {
        logEvent("main_activity_fab_play_clicked");
    }

    @Override
    public void mainActivityFabDownloadClicked() {
        logEvent("main_activity_fab_download_clicked");
    }

    @Override
    public void mainActivityStyleCardClicked() {
        logEvent("main_activity_style_card_clicked");
    }

    @Override
    public void settingsTutorialClicked() {
        logEvent("settings_tutorial_clicked");
    }

    @Override
    public void settingsThemeLightClicked() {
        logEvent("settings_theme_light_clicked");
    }

    @Override
    public void settingsThemeLightRedClicked() {
        logEvent("settings_theme_light_red_clicked");
    }

    /**
     * The event name differs from the method name: the talriBex methods share the
     * download_top_row_ prefix, so rename these strings only together with whatever reads the
     * logged events.
     */
    @Override
    public void talriBexFullVersionClicked() {
        logEvent("download_top_row_full_version_clicked");
    }

    @Override
    public void settingsThemeDarkClicked() {
        logEvent("settings_theme_dark_clicked");
    }

    @Override
    public void settingsThemeDarkRedClicked() {
        logEvent("settings_theme_dark_red_clicked");
    }

    @Override
    public void settingsThemeDarkNeonClicked() {
        logEvent("settings_theme_dark_neon_clicked");
    }

    @Override
    public void settingsThemeTrulyDarkClicked() {
        logEvent("settings_theme_truly_dark_clicked");
    }

    @Override
    public void settingsThemeSystemClicked() {
        logEvent("settings_theme_system_clicked");
    }

    @Override
    public void settingsThemeChangeClicked() {
        logEvent("settings_theme_change_clicked");
    }

    @Override
    public void settingsProductSubscriptionClicked() {
        logEvent("settings_product_subscription_clicked");
    }

    @Override
    public void settingsSectionClicked() {
        logEvent("settings_section_clicked");
    }

    @Override
    public void tutorialStarted() {
        logEvent("tutorial_started");
    }

    @Override
    public void tutorialEnded() {
        logEvent("tutorial_ended");
    }

    @Override
    public void tutorialSkipped() {
        logEvent("tutorial_skipped");
    }

    @Override
    public void musicRowClicked() {
        logEvent("music_row_clicked");
    }

    @Override
    public void historyRowClicked() {
        logEvent("history_row_clicked");
    }

    @Override
    public void musicRowMoreClicked() {
        logEvent("music_row_more_clicked");
    }

    @Override
    public void musicRowMoreAddToFavoriteClicked() {
        logEvent("music_row_more_add_to_favorite_clicked");
    }

    @Override
    public void musicRowMoreAddToPlaylistClicked() {
        logEvent("music_row_more_add_to_playlist_clicked");
    }

    @Override
    public void musicRowMoreAddToQueueClicked() {
        logEvent("music_row_more_add_to_queue_clicked");
    }

    @Override
    public void musicRowMoreDownloadClicked() {
        logEvent("music_row_more_download_clicked");
    }

    @Override
    public void hotCardClicked() {
        logEvent("hot_card_clicked");
    }

    @Override
    public void hotCardMoreDownloadClicked() {
        logEvent("hot_card_more_download_clicked");
    }

    @Override
    public void storeSplashDisplayed() {
        logEvent("store_splash_displayed");
    }

    @Override
    public void storeSplashDownloadDisplayed() {
        logEvent("store_splash_download_displayed");
    }

    @Override
    public void storeSplashBuyClicked() {
        logEvent("store_splash_buy_clicked");
    }

    @Override
    public void storeSplashDownloadBuyClicked() {
        logEvent("store_splash_download_buy_clicked");
    }

    @Override
    public void storeSplashCloseClicked() {
        logEvent("store_splash_close_clicked");
    }

    /**
     * Logged under the download_top_row_ prefix like the other talriBex events; the doubled row
     * comes from prefix plus the row_clicked suffix.
     */
    @Override
    public void talriBexRowClicked() {
        logEvent("download_top_row_row_clicked");
    }

    /**
     * Same download_top_row_ prefix as the other talriBex events.
     */
    @Override
    public void talriBexRateClicked() {
        logEvent("download_top_row_rate_clicked");
    }

    /**
     * Last of the four talriBex events under the download_top_row_ prefix.
     */
    @Override
    public void talriBexInstallAppsClicked() {
        logEvent("download_top_row_install_apps_clicked");
    }
}
