/*
 * Builds the home list from downloaded ids and pushes it, with a loading flag and a download-mode
 * flag, to a HomeScreen. The constructor creates five listener objects. start registers them with
 * the download manager, playlists view, section navigator and app config and then does a first
 * refresh, and stop removes them. Deletions, finished downloads, config initialization and section
 * changes each rebuild the list through loadItems, which sends an empty list unless the
 * navigator's section is DOWNLOAD. The loading flag follows the same section check, while the
 * playlists view's onLoading sets download mode directly.
 */
package app.home2;

import app.config.AppConfig;
import app.config.AppConfig.InitializedListener;
import app.download.DownloadManager;
import app.download.DownloadManager.DeleteListener;
import app.download.DownloadManager.ProgressListener;
import app.talribex.VideoItem;
import app.main2.PlaylistsView;
import app.main2.PlaylistsView.Toggleable;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import app.navigation2.SectionNavigator.SectionListener;
import app.spacer.Spacer;
import app.youtube5.YoutubeUrlManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fills the home screen with downloaded music while the download section is active; it listens to
 * downloads (deleted and finished), the playlists view, section changes and app config.
 */
public final class DownloadHomePresenter implements HomePresenter {
    private final DownloadManager downloadManager;
    private final DeleteListener downloadListener;
    private final ProgressListener downloadProgressListener;
    private final PlaylistsView mainActivityManager;
    private final Toggleable mainActivityListener;
    private final SectionNavigator mainActivitySectionManager;
    private final SectionListener sectionListener;
    private final HomeScreen screen;
    private final AppConfig remoteConfigManager;
    private final InitializedListener remoteConfigListener;
    private final YoutubeUrlManager youtubeUrlManager;

    public DownloadHomePresenter(HomeScreen screen, DownloadManager downloadManager, PlaylistsView mainActivityManager, SectionNavigator mainActivitySectionManager, AppConfig remoteConfigManager, YoutubeUrlManager youtubeUrlManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(youtubeUrlManager, "youtubeUrlManager");
        this.screen = screen;
        this.downloadManager = downloadManager;
        this.mainActivityManager = mainActivityManager;
        this.mainActivitySectionManager = mainActivitySectionManager;
        this.remoteConfigManager = remoteConfigManager;
        this.youtubeUrlManager = youtubeUrlManager;
        // Each listener is created once here and kept in a final field, so stop hands the removal
        // methods the very instances that start added.
        this.downloadListener = createDownloadListener();
        this.downloadProgressListener = createDownloadProgressListener();
        this.mainActivityListener = createMainActivityListener();
        this.sectionListener = createSectionListener();
        this.remoteConfigListener = createRemoteConfigListener();
    }

    @Override
    public void start() {
        // Listeners go in before refreshAll, so both the first refresh and any change after it
        // reach the screen.
        this.downloadManager.addDeleteListener(this.downloadListener);
        this.downloadManager.addProgressListener(this.downloadProgressListener);
        this.mainActivityManager.addLoadingListener(this.mainActivityListener);
        this.mainActivitySectionManager.addListener(this.sectionListener);
        this.remoteConfigManager.addListener(this.remoteConfigListener);
        refreshAll();
    }

    @Override
    public void stop() {
        // Removes exactly the five listeners added in start; a change after stop does not touch
        // the screen.
        this.downloadManager.removeDeleteListener(this.downloadListener);
        this.downloadManager.removeProgressListener(this.downloadProgressListener);
        this.mainActivityManager.removeLoadingListener(this.mainActivityListener);
        this.mainActivitySectionManager.removeListener(this.sectionListener);
        this.remoteConfigManager.removeListener(this.remoteConfigListener);
    }

    @Override
    public void pause() {
        // pause only asks the playlists view to refresh its items and removes no listener, so
        // events keep reaching the screen until stop.
        this.mainActivityManager.refreshItems();
    }

    @Override
    public void resume() {
        // resume asks the playlists view for its placeholder and does not rebuild the home list;
        // that happens in start and through the listeners.
        this.mainActivityManager.showPlaceholder();
    }

    private final DeleteListener createDownloadListener() {
        return new DeleteListener() {
            @Override
            public void onChanged() {
                // Any deletion rebuilds the whole list, so a removed download drops out of the
                // rows on the next showItems.
                DownloadHomePresenter.this.loadItems();
            }
        };
    }

    /**
     * A finished download joins the download list while it is on screen.
     */
    private final ProgressListener createDownloadProgressListener() {
        return new ProgressListener() {
            // Progress and error callbacks do nothing, so the list is rebuilt once per finished
            // download rather than on every progress event.
            @Override
            public void onProgress(String youtubeId) {
            }

            @Override
            public void onComplete(String youtubeId) {
                DownloadHomePresenter.this.loadItems();
            }

            @Override
            public void onError(String youtubeId) {
            }
        };
    }

    private final Toggleable createMainActivityListener() {
        return new Toggleable() {
            @Override
            public void onLoading(boolean enabled) {
                // Download mode follows the playlists view's loading state in every section,
                // without the section check used elsewhere.
                DownloadHomePresenter.this.screen.showDownloadMode(enabled);
            }
        };
    }

    private final SectionListener createSectionListener() {
        return new SectionListener() {
            @Override
            public void onSameSectionSelected() {
                // Reselecting the current section turns download mode on only while the section is
                // DOWNLOAD; elsewhere the reselect is ignored.
                boolean isDownloadSection;
                isDownloadSection = DownloadHomePresenter.this.isDownloadSection();
                if (isDownloadSection) {
                    DownloadHomePresenter.this.screen.showDownloadMode(true);
                }
            }

            @Override
            public void onSectionChanged() {
                boolean isDownloadSection;
                // The list and loading flag are refreshed for the new section first, then entering
                // DOWNLOAD turns download mode off; leaving DOWNLOAD leaves download mode at its
                // last value.
                DownloadHomePresenter.this.loadItems();
                DownloadHomePresenter.this.updateDownloadState();
                isDownloadSection = DownloadHomePresenter.this.isDownloadSection();
                if (isDownloadSection) {
                    DownloadHomePresenter.this.screen.showDownloadMode(false);
                }
            }
        };
    }

    private final InitializedListener createRemoteConfigListener() {
        return new InitializedListener() {
            @Override
            public void onInitialized() {
                // buildItems reads isTalriBexAvailable, so the list is rebuilt once config
                // finishes initializing to pick up its current value.
                DownloadHomePresenter.this.loadItems();
            }
        };
    }

    /**
     * Downloaded ids become music urls, then view models. With the flag on and three downloads the
     * list is VideoItem, the three rows, two spacers, the Music videos title, a spacer, then the
     * rows app.music.list builds from the same urls. With no downloads it is only VideoItem, or
     * empty when the flag is off.
     */
    private final List<Object> buildItems() {
        ArrayList<Object> items = new ArrayList<>();
        List<String> downloaded = this.downloadManager.getDownloadedIds();
        List<String> youtubeIds = this.youtubeUrlManager.toMusicUrls(downloaded);
        Collection<?> musicRows = MusicRowViewModel.FACTORY.createAll(youtubeIds);
        if (this.remoteConfigManager.isTalriBexAvailable()) {
            items.add(new VideoItem());
        }
        items.addAll(musicRows);
        if (!musicRows.isEmpty()) {
            items.add(new Spacer());
            items.add(new Spacer());
            items.add("Music videos");
            items.add(new Spacer());
            items.addAll(app.music.list.MusicRowViewModel.Companion.fromMusicUrls(youtubeIds));
        }
        return items;
    }

    private final boolean isDownloadSection() {
        return this.mainActivitySectionManager.getSection() == MainActivitySection.DOWNLOAD;
    }

    private final void loadItems() {
        // Outside DOWNLOAD the screen still gets a list, an empty one, and buildItems is skipped,
        // so the download manager is not queried.
        List<Object> items = !isDownloadSection() ? new ArrayList() : buildItems();
        this.screen.showItems(items);
    }

    private final void refreshAll() {
        loadItems();
        updateDownloadState();
    }

    private final void updateDownloadState() {
        // The loading flag is just whether DOWNLOAD is the current section; no download progress
        // feeds it.
        boolean isLoading = isDownloadSection();
        this.screen.showLoading(isLoading);
    }
}
