/*
 * Shows the rows of the currently selected playlist on a PlaylistScreen. The constructor builds
 * three listeners. start subscribes them to the section navigator, the playlist view manager and
 * app config and refreshes once, and stop unsubscribes them. A playlist change rebuilds both the
 * rows and the loading flag. A config initialization rebuilds only the rows, and a section change
 * only recomputes the loading flag.
 */
package app.playlist2;

import app.config.AppConfig;
import app.config.AppConfig.InitializedListener;
import availability.DownloadAvailableManager;
import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import app.navigation2.SectionNavigator.SectionListener;
import app.playlistheader.PlaylistHeaderViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistPresenter implements Presenter {
    private final DownloadAvailableManager downloadAvailableManager;
    private final PlaylistViewManager.PlaylistChangeListener playlistListener;
    private final PlaylistViewManager playlistViewManager;
    private final AppConfig remoteConfigManager;
    private final InitializedListener remoteConfigListener;
    private final PlaylistScreen screen;
    private final SectionNavigator sectionManager;
    private final SectionListener sectionListener;

    public PlaylistPresenter(PlaylistScreen screen, DownloadAvailableManager downloadAvailableManager, SectionNavigator mainActivitySectionManager, PlaylistViewManager playlistViewManager, AppConfig remoteConfigManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(downloadAvailableManager, "downloadAvailableManager");
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(playlistViewManager, "playlistViewManager");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        this.screen = screen;
        this.downloadAvailableManager = downloadAvailableManager;
        this.sectionManager = mainActivitySectionManager;
        this.playlistViewManager = playlistViewManager;
        this.remoteConfigManager = remoteConfigManager;
        // Listeners are made once and held in fields so stop removes the same instances that start
        // added.
        this.sectionListener = createSectionListener();
        this.playlistListener = createPlaylistListener();
        this.remoteConfigListener = createRemoteConfigListener();
    }

    private final SectionListener createSectionListener() {
        return new SectionListener() {
            @Override
            public void onSameSectionSelected() {
                // The Kotlin interface's default body is called explicitly, since a Java
                // implementation does not inherit it; this presenter adds nothing of its own on
                // reselect.
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }

            @Override
            public void onSectionChanged() {
                // Only the loading flag is recomputed here; the rows change when the playlist id
                // does, through onPlaylistChanged.
                PlaylistPresenter.this.updateSelectionState();
            }
        };
    }

    private final PlaylistViewManager.PlaylistChangeListener createPlaylistListener() {
        return new PlaylistViewManager.PlaylistChangeListener() {
            @Override
            public void onPlaylistChanged() {
                // Rows are rebuilt before the loading flag, so both reflect the new playlist id,
                // including null when the selection is cleared.
                PlaylistPresenter.this.refreshItems();
                PlaylistPresenter.this.updateSelectionState();
            }
        };
    }

    private final InitializedListener createRemoteConfigListener() {
        return new InitializedListener() {
            @Override
            public void onInitialized() {
                // buildItems reads isPlaylistHeaderEnabled, so the rows are rebuilt once config is
                // initialized.
                PlaylistPresenter.this.refreshItems();
            }
        };
    }

    /**
     * With no playlist id the screen gets an empty list. Take a playlist of two urls with download
     * available and the header flag on: the list is the header for that id followed by two music
     * rows. If either check fails, it is just the two rows.
     */
    private final List<Object> buildItems() {
        String playlistId = this.playlistViewManager.getPlaylistId();
        if (playlistId == null) {
            return CollectionsKt.emptyList();
        }
        List<String> items = this.playlistViewManager.getPlaylistItems();
        ArrayList<Object> list = new ArrayList<>();
        if (this.downloadAvailableManager.isAvailable() && this.remoteConfigManager.isPlaylistHeaderEnabled()) {
            list.add(new PlaylistHeaderViewModel(playlistId));
        }
        list.addAll(MusicRowViewModel.FACTORY.createAll(items));
        return list;
    }

    /**
     * True only in the PLAYLIST section with a non-null playlist id; if either is missing the
     * result is false.
     */
    private final boolean isPlaylistSelected() {
        MainActivitySection section = this.sectionManager.getSection();
        MainActivitySection mainActivitySection = MainActivitySection.PLAYLIST;
        if (section != mainActivitySection) {
            return false;
        }
        return this.playlistViewManager.getPlaylistId() != null;
    }

    private final void refreshItems() {
        List<Object> items = buildItems();
        this.screen.showItems(items);
    }

    private final void refreshAll() {
        refreshItems();
        updateSelectionState();
    }

    private final void updateSelectionState() {
        // The loading flag passed to the screen is the selection check itself.
        boolean isLoading = isPlaylistSelected();
        this.screen.showLoading(isLoading);
    }

    @Override
    public void start() {
        // Subscribing before refreshAll means both the initial state and later changes reach the
        // screen.
        this.sectionManager.addListener(this.sectionListener);
        this.playlistViewManager.addListener(this.playlistListener);
        this.remoteConfigManager.addListener(this.remoteConfigListener);
        refreshAll();
    }

    @Override
    public void stop() {
        // Unsubscribes the three listeners from start, so later section, playlist or config events
        // no longer reach this presenter.
        this.sectionManager.removeListener(this.sectionListener);
        this.playlistViewManager.removeListener(this.playlistListener);
        this.remoteConfigManager.removeListener(this.remoteConfigListener);
    }
}
