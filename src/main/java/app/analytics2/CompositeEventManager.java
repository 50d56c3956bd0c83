/*
 * Fans each analytics event out to a list of event managers: every override loops over the list in
 * its order and calls the same-named method on each member, passing no data and returning nothing.
 * The list is the one given to the constructor, kept as is, so any change the caller makes to it
 * shows in later events. An empty list makes every event a no-op.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * If the interface gains a method without a default, this final class stops compiling until a
 * forwarding override like the others is added.
 */
public final class CompositeEventManager implements AnalyticsEventManager {

    /**
     * Members hear each event in list order; a null element throws NullPointerException when an
     * event reaches it.
     */
    private final List<AnalyticsEventManager> managers;

    /**
     * A null list fails the Intrinsics check and throws; the elements themselves are not checked.
     */
    public CompositeEventManager(List<? extends AnalyticsEventManager> analyticsEventManagers) {
        Intrinsics.checkNotNullParameter(analyticsEventManagers, "analyticsEventManagers");
        // The cast only changes the declared element type; this class only reads the list and
        // never adds to it.
        this.managers = (List<AnalyticsEventManager>) analyticsEventManagers;
    }

    /**
     * Calls run one after another on the caller's thread with nothing queued or caught, so an
     * exception from one member reaches the caller and the members after it miss the event.
     */
    @Override
    public void searchIconClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.searchIconClicked();
        }
    }

    @Override
    public void favoriteSectionClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.favoriteSectionClicked();
        }
    }

    @Override
    public void downloadSectionClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.downloadSectionClicked();
        }
    }

    @Override
    public void musicSectionClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.musicSectionClicked();
        }
    }

    @Override
    public void searchPerformed() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.searchPerformed();
        }
    }

    /**
     * With the list from AnalyticsEventManagerProvider this reaches FirebaseEventManager only,
     * which sends nothing while VersionManager.isDebug is true and otherwise logs
     * download_reach_size_limit.
     */
    @Override
    public void downloadReachSizeLimit() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.downloadReachSizeLimit();
        }
    }

    /**
     * Forwarded exactly like the click events; the composite makes no difference between lifecycle
     * and UI events.
     */
    @Override
    public void mainActivityCreatedSavedStateNull() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.mainActivityCreatedSavedStateNull();
        }
    }

    @Override
    public void mainActivityMoodCardClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.mainActivityMoodCardClicked();
        }
    }

    @Override
    public void playlistRowClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.playlistRowClicked();
        }
    }

    /**
     * The four rating events are separate methods, so each member implements all four; the
     * composite neither merges nor filters them.
     */
    @Override
    public void ratingActivityDisplayed() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.ratingActivityDisplayed();
        }
    }

    @Override
    public void ratingActivityCloseClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.ratingActivityCloseClicked();
        }
    }

    @Override
    public void ratingActivityOkClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.ratingActivityOkClicked();
        }
    }

    @Override
    public void ratingActivityBackClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.ratingActivityBackClicked();
        }
    }

    @Override
    public void mainActivityFabPlayClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.mainActivityFabPlayClicked();
        }
    }

    @Override
    public void mainActivityFabDownloadClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.mainActivityFabDownloadClicked();
        }
    }

    @Override
    public void mainActivityStyleCardClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.mainActivityStyleCardClicked();
        }
    }

    @Override
    public void settingsTutorialClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsTutorialClicked();
        }
    }

    /**
     * Theme choices arrive as separate no-argument methods, so a new theme needs a new method in
     * the interface, here and in each member.
     */
    @Override
    public void settingsThemeLightClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeLightClicked();
        }
    }

    @Override
    public void settingsThemeLightRedClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeLightRedClicked();
        }
    }

    /**
     * Through the provider's list this reaches FirebaseEventManager, which logs it as
     * download_top_row_full_version_clicked, not under a name taken from the method.
     */
    @Override
    public void talriBexFullVersionClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.talriBexFullVersionClicked();
        }
    }

    @Override
    public void settingsThemeDarkClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeDarkClicked();
        }
    }

    @Override
    public void settingsThemeDarkRedClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeDarkRedClicked();
        }
    }

    @Override
    public void settingsThemeDarkNeonClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeDarkNeonClicked();
        }
    }

    @Override
    public void settingsThemeTrulyDarkClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeTrulyDarkClicked();
        }
    }

    @Override
    public void settingsThemeSystemClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeSystemClicked();
        }
    }

    @Override
    public void settingsThemeChangeClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsThemeChangeClicked();
        }
    }

    @Override
    public void settingsProductSubscriptionClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsProductSubscriptionClicked();
        }
    }

    @Override
    public void settingsSectionClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.settingsSectionClicked();
        }
    }

    /**
     * Started, ended and skipped are forwarded independently; nothing here checks that a start
     * came before an end or a skip.
     */
    @Override
    public void tutorialStarted() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.tutorialStarted();
        }
    }

    @Override
    public void tutorialEnded() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.tutorialEnded();
        }
    }

    @Override
    public void tutorialSkipped() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.tutorialSkipped();
        }
    }

    /**
     * Every member gets the click whatever the earlier members did, since the loop has no early
     * exit apart from an exception.
     */
    @Override
    public void musicRowClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.musicRowClicked();
        }
    }

    @Override
    public void historyRowClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.historyRowClicked();
        }
    }

    @Override
    public void musicRowMoreClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.musicRowMoreClicked();
        }
    }

    @Override
    public void musicRowMoreAddToFavoriteClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.musicRowMoreAddToFavoriteClicked();
        }
    }

    @Override
    public void musicRowMoreAddToPlaylistClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.musicRowMoreAddToPlaylistClicked();
        }
    }

    @Override
    public void musicRowMoreAddToQueueClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.musicRowMoreAddToQueueClicked();
        }
    }

    @Override
    public void musicRowMoreDownloadClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.musicRowMoreDownloadClicked();
        }
    }

    @Override
    public void hotCardClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.hotCardClicked();
        }
    }

    @Override
    public void hotCardMoreDownloadClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.hotCardMoreDownloadClicked();
        }
    }

    /**
     * Display and click events of the store splash go through the same loop, and members see them
     * in the order the caller makes the calls.
     */
    @Override
    public void storeSplashDisplayed() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.storeSplashDisplayed();
        }
    }

    @Override
    public void storeSplashDownloadDisplayed() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.storeSplashDownloadDisplayed();
        }
    }

    @Override
    public void storeSplashBuyClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.storeSplashBuyClicked();
        }
    }

    @Override
    public void storeSplashDownloadBuyClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.storeSplashDownloadBuyClicked();
        }
    }

    @Override
    public void storeSplashCloseClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.storeSplashCloseClicked();
        }
    }

    /**
     * FirebaseEventManager logs this one as download_top_row_row_clicked.
     */
    @Override
    public void talriBexRowClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.talriBexRowClicked();
        }
    }

    /**
     * FirebaseEventManager logs this one as download_top_row_rate_clicked.
     */
    @Override
    public void talriBexRateClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.talriBexRateClicked();
        }
    }

    /**
     * FirebaseEventManager logs this one as download_top_row_install_apps_clicked.
     */
    @Override
    public void talriBexInstallAppsClicked() {
        for (AnalyticsEventManager manager : this.managers) {
            manager.talriBexInstallAppsClicked();
        }
    }
}
