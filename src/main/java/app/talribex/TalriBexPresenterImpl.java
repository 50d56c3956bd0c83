/*
 * Presenter for a promotional row that shows download usage against a limit, an upgrade entry, a
 * rating entry and theme colours. The constructor builds one listener for each changing source.
 * onStart registers them all, forces the row visible on first discovery, then refreshes every
 * part, and onStop unregisters the same instances. Each listener redraws only its own part through
 * the TalriBexScreen, and click handlers log an analytics event before acting. Calls are expected
 * in onStart/onStop pairs, since onStart adds the listeners each time it runs.
 */
package app.talribex;

import com.zalnelia.android.apps.music.R;

import app.analytics2.AnalyticsEventManager;
import app.counter.BadgeCounter;
import talribex.TalriBexDiscoverManager;
import app.download.DownloadManager;
import fullversion.FullVersionManager;
import app.main2.PlaylistsView;
import rating.RatingManager;
import strings.StringManager;
import theme.Theme;
import theme.ThemeManager;
import browser.UrlOpenManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TalriBexPresenterImpl implements TalriBexPresenter {
    private final TalriBexScreen screen;
    private final AnalyticsEventManager analyticsEventManager;
    private final DownloadManager downloadManager;
    private final BadgeCounter downloadLimitManager;
    private final TalriBexDiscoverManager talriBexDiscoverManager;
    private final PlaylistsView mainActivityManager;
    private final FullVersionManager fullVersionManager;
    private final RatingManager ratingManager;
    private final StringManager stringManager;
    private final ThemeManager themeManager;
    private final UrlOpenManager urlOpenManager;
    /**
     * The four listeners are held in fields so that the exact instance passed to addListener can
     * later be passed to removeListener.
     */
    private final BadgeCounter.BadgeListener downloadLimitListener;
    private final FullVersionManager.FullVersionListener fullVersionListener;
    private final RatingManager.RatingListener ratingListener;
    private final ThemeManager.ThemeListener themeListener;
    /**
     * Companion with no members; it exists only as this static instance.
     */
    public static final TalriBexPresenterImpl.Companion Companion = new TalriBexPresenterImpl.Companion(null);

    
    public TalriBexPresenterImpl(
            TalriBexScreen screen,
            AnalyticsEventManager analyticsEventManager,
            DownloadManager downloadManager,
            BadgeCounter downloadLimitManager,
            TalriBexDiscoverManager talriBexDiscoverManager,
            PlaylistsView mainActivityManager,
            FullVersionManager fullVersionManager,
            RatingManager ratingManager,
            StringManager stringManager,
            ThemeManager themeManager,
            UrlOpenManager urlOpenManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(analyticsEventManager, "analyticsEventManager");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(downloadLimitManager, "downloadLimitManager");
        Intrinsics.checkNotNullParameter(talriBexDiscoverManager, "talriBexDiscoverManager");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(fullVersionManager, "fullVersionManager");
        Intrinsics.checkNotNullParameter(ratingManager, "ratingManager");
        Intrinsics.checkNotNullParameter(stringManager, "stringManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(urlOpenManager, "urlOpenManager");
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.downloadManager = downloadManager;
        this.downloadLimitManager = downloadLimitManager;
        this.talriBexDiscoverManager = talriBexDiscoverManager;
        this.mainActivityManager = mainActivityManager;
        this.fullVersionManager = fullVersionManager;
        this.ratingManager = ratingManager;
        this.stringManager = stringManager;
        this.themeManager = themeManager;
        this.urlOpenManager = urlOpenManager;
        // Each listener calls back into this presenter through TalriBexPresenterImpl.this, so it
        // keeps the presenter reachable while it is registered.
        BadgeCounter.BadgeListener downloadLimitManagerBadgeListener = this.createDownloadLimitListener();
        this.downloadLimitListener = downloadLimitManagerBadgeListener;
        FullVersionManager.FullVersionListener fullVersionManagerFullVersionListener = this.createFullVersionListener();
        this.fullVersionListener = fullVersionManagerFullVersionListener;
        RatingManager.RatingListener ratingManagerRatingListener = this.createRatingListener();
        this.ratingListener = ratingManagerRatingListener;
        ThemeManager.ThemeListener themeManagerThemeListener = this.createThemeListener();
        this.themeListener = themeManagerThemeListener;
    }

    private BadgeCounter.BadgeListener createDownloadLimitListener() {
        return new BadgeCounter.BadgeListener() {
            @Override
            public void onChanged() {
                TalriBexPresenterImpl.this.updateDownloadRow();
            }
        };
    }

    private FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                TalriBexPresenterImpl.this.updateFullVersionRow();
            }
        };
    }

    private RatingManager.RatingListener createRatingListener() {
        return new RatingManager.RatingListener() {
            @Override
            public void onRatingChanged() {
                TalriBexPresenterImpl.this.updateRatingRow();
            }

            // Dismissal triggers no redraw.
            @Override
            public void onDismiss() {
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                TalriBexPresenterImpl.this.updateTheme();
            }
        };
    }

    /**
     * Worked case: 3 downloads with a limit of 10 give the limit subtitle filled with "10", the
     * counter "3/10" and a progress of 0.3.
     */
    private void updateDownloadRow() {
        int downloadCount = this.downloadManager.getTotalCount();
        long downloadMax = this.downloadLimitManager.getCount();
        // A limit of zero or less means unlimited; the same flag keeps the division below from
        // ever using a zero divisor.
        boolean noLimit = downloadMax <= 0L;
        String subtitle = noLimit ? this.stringManager.getString(R.string.download_top_row_view_subtitle_no_limit) : stringManager.getString(R.string.download_top_row_view_subtitle, String.valueOf(downloadMax));
        this.screen.setSubtitle(subtitle);
        // Unlimited shows a full bar at 1.0 and a counter with just the count, such as "3".
        float progress = noLimit ? 1.0F : (float)downloadCount / (float)downloadMax;

        String countRep = noLimit ? String.valueOf(downloadCount) : downloadCount + "/" + downloadMax;
        this.screen.setCounterText(countRep);
        this.screen.setProgress(progress);
    }

    private void updateFullVersionRow() {
        boolean fullVersion = this.fullVersionManager.isFullVersion();
        this.screen.setUpgradeVisible(!fullVersion);
        // Full version hides the whole row as well; otherwise row visibility is left to onStart
        // and onDownloadClick.
        if (fullVersion) {
            this.screen.setRowVisible(false);
        }

    }

    private void updateRatingRow() {
        // The rating entry is hidden while isRatingPending returns true and shown when it returns
        // false.
        boolean ratingDone = this.ratingManager.isRatingPending();
        this.screen.setRatingVisible(!ratingDone);
    }

    /**
     * Redraws every part at once; each update reads the current state, so repeating the call only
     * redraws the same values.
     */
    private void refresh() {
        this.updateDownloadRow();
        this.updateFullVersionRow();
        this.updateRatingRow();
        this.updateTheme();
    }

    private void updateTheme() {
        Theme theme = this.themeManager.getTheme();
        this.screen.setAccentColor(theme.getSeekBarColor());
        this.screen.setTextColor(theme.getPrimaryTextColor());
        // Dark themes get the night progress drawable, and other themes get the default one.
        this.screen.setProgressDrawable(theme.isDark() ? R.drawable.download_top_row_view_progress_bar_night : R.drawable.download_top_row_view_progress_bar);
    }

    @Override
    public void onStart() {
        // Listeners are registered before the refresh, so a change that arrives after it still
        // redraws its part.
        this.downloadLimitManager.addListener(this.downloadLimitListener);
        this.fullVersionManager.addListener(this.fullVersionListener);
        this.ratingManager.addListener(this.ratingListener);
        this.themeManager.addListener(this.themeListener);
        // Only the first start ever forces the row visible, because marking it discovered stops
        // later starts from doing so. If the app is already the full version, the refresh below
        // then hides the row again through updateFullVersionRow.
        if (!this.talriBexDiscoverManager.isDiscovered()) {
            this.screen.setRowVisible(true);
            this.talriBexDiscoverManager.markDiscovered();
        }

        this.refresh();
    }

    @Override
    public void onStop() {
        // Stop redraws nothing; the screen keeps its last values until the next onStart.
        this.downloadLimitManager.removeListener(this.downloadLimitListener);
        this.fullVersionManager.removeListener(this.fullVersionListener);
        this.ratingManager.removeListener(this.ratingListener);
        this.themeManager.removeListener(this.themeListener);
    }

    @Override
    public void onDownloadClick() {
        this.analyticsEventManager.talriBexRowClicked();
        // Example: when the app is not the full version and the upgrade is not hidden, the result
        // is true and the row stays shown; full version or a hidden upgrade gives false and hides
        // it.
        boolean visible = !this.fullVersionManager.isFullVersion() && !this.screen.isUpgradeHidden();
        this.screen.setRowVisible(visible);
    }

    @Override
    public void onRatingClick() {
        this.analyticsEventManager.talriBexRateClicked();
        // The event is logged before the rating action runs.
        this.ratingManager.rate();
    }

    @Override
    public void onThemeClick() {
        this.analyticsEventManager.talriBexFullVersionClicked();
        // Logs the full-version event and asks the PlaylistsView to show the full version.
        this.mainActivityManager.showFullVersion();
    }

    @Override
    public void onDevPageClick() {
        this.analyticsEventManager.talriBexInstallAppsClicked();
        // Opens a fixed store URL through urlOpenManager after logging the event.
        this.urlOpenManager.openUrl("https://play.google.com/store/apps/dev?id=1234567890123456789");
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * Takes the marker only to reach the private constructor; the Companion field above passes
         * null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
