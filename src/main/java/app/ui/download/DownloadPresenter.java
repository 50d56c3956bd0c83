/*
 * Drives the download screen: it shows the chosen track's artist, title and thumbnail, starts the
 * download when the full version is owned, and colors the screen from the current theme.
 * setupDownload must be called first. It stores the video id, subscribes to full-version and theme
 * changes, and runs the first load. After that, each full-version change event reruns the download
 * check, and each theme change event repaints the colors.
 */
package app.ui.download;

import android.app.Activity;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import fullversion.FullVersionManager;

import app.analytics2.AnalyticsEventManager;
import app.download.DownloadManager;
import app.music.thumbnail.ThumbnailManager;
import music.Music;
import music.database.MusicRepository;
import app.youtube5.YoutubeUrlManager;

public final class DownloadPresenter implements DownloadActions {

    private final DownloadScreen screen;
    private final AnalyticsEventManager analyticsEventManager;
    private final DownloadManager downloadManager;
    private final MusicRepository musicRepository;
    private final FullVersionManager fullVersionManager;
    private final ThemeManager themeManager;
    private final ThumbnailManager thumbnailManager;
    private final YoutubeUrlManager youtubeUrlManager;

    /**
     * Set by setupDownload and null before that; while null, the download does nothing and the
     * music info is cleared.
     */
    private String youtubeId;

    /**
     * Kept in fields so the same listener instances can be both added and removed.
     */
    private final FullVersionManager.FullVersionListener fullVersionListener;
    private final ThemeManager.ThemeListener themeListener;

    public DownloadPresenter(
        DownloadScreen screen,
        AnalyticsEventManager analyticsEventManager,
        DownloadManager downloadManager,
        MusicRepository musicRepository,
        FullVersionManager fullVersionManager,
        ThemeManager themeManager,
        ThumbnailManager thumbnailManager,
        YoutubeUrlManager youtubeUrlManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(
            analyticsEventManager,
            "analyticsEventManager"
        );
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(fullVersionManager, "fullVersionManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(thumbnailManager, "thumbnailManager");
        Intrinsics.checkNotNullParameter(youtubeUrlManager, "youtubeUrlManager");

        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.downloadManager = downloadManager;
        this.musicRepository = musicRepository;
        this.fullVersionManager = fullVersionManager;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.youtubeUrlManager = youtubeUrlManager;

        // Created in the constructor so they already exist when setupDownload registers them.
        this.fullVersionListener = createFullVersionListener();
        this.themeListener = createThemeListener();
    }

    private FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                DownloadPresenter.onFullVersionChanged(DownloadPresenter.this);
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                DownloadPresenter.onThemeChanged(DownloadPresenter.this);
            }
        };
    }

    private void startDownload() {
        // Does nothing until setupDownload has stored an id. The second download argument is
        // always true here.
        if (youtubeId != null) {
            downloadManager.download(youtubeId, true);
        }
    }

    private void displayLoading() {
        screen.showLoading();
    }

    private void loadMusicInfo() {
        // With no id, or with no stored track for it, both fields are set to empty strings so any
        // earlier values are overwritten.
        if (youtubeId == null) {
            screen.setThumbnailUrl("");
            screen.setSubtitle("");
            return;
        }
        // The repository is looked up by music URL, so the id is converted before the lookup.
        final String youtubeUrl = youtubeUrlManager.toMusicUrl(youtubeId);
        final Music music = musicRepository.findByUrl(youtubeUrl);
        if (music == null) {
            screen.setThumbnailUrl("");
            screen.setSubtitle("");
            return;
        }
        final String url = thumbnailManager.resolveMusicUrl(music);
        screen.setThumbnailUrl(url);
        // Builds the subtitle as artist, space, hyphen, space, title. For example, artist Foo and
        // title Bar give "Foo - Bar".
        screen.setSubtitle(music.getArtist() + " - " +music.getTitle());
    }

    private void downloadIfFullVersion() {
        // The download and the loading state happen together and only when the full version is
        // owned; otherwise the screen is left as it is.
        if (fullVersionManager.isFullVersion()) {
            startDownload();
            displayLoading();
        }
    }

    /**
     * Loads the music info first, then runs the download check, then applies the colors.
     */
    private void initialize() {
        loadMusicInfo();
        downloadIfFullVersion();
        applyTheme();
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();

        // Theme colors are passed straight through; the seek bar color is used for both the
        // progress and the title.
        screen.setProgress(theme.getSeekBarColor());
        screen.setIconRes(theme.getPrimaryTextColor());
        screen.setTitleRes(theme.getSeekBarColor());
        screen.setDescriptionRes(theme.getCardBackgroundColor());
    }

    @Override
    public void onStart() {
        // Detaches both listeners, after which theme and full-version changes no longer reach this
        // presenter.
        fullVersionManager.removeListener(fullVersionListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void setupDownload(boolean shouldDownloadNow, @NotNull String youtubeId) {
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        this.youtubeId = youtubeId;

        // Only an immediate download asks for a fresh full-version state and logs that the splash
        // screen was shown.
        if (shouldDownloadNow) {
            fullVersionManager.refresh();
            analyticsEventManager.storeSplashDownloadDisplayed();
        }

        // Both listeners are registered before the first load runs.
        fullVersionManager.addListener(fullVersionListener);
        themeManager.addListener(themeListener);

        initialize();
    }

    @Override
    public void purchaseFullVersion(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The buy click is logged before the purchase flow is started.
        analyticsEventManager.storeSplashDownloadBuyClicked();
        fullVersionManager.purchaseFullVersion(activity);
    }

    /**
     * Static entry point called by the full-version listener.
     */
    public static void onFullVersionChanged(DownloadPresenter downloadPresenter) {
        downloadPresenter.downloadIfFullVersion();
    }

    public static void onThemeChanged(DownloadPresenter downloadPresenter) {
        downloadPresenter.applyTheme();
    }
}
