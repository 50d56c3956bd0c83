/*
 * onCreate stores the track URL, registers for theme and playlist changes, then paints colours and
 * rows at once; onDestroy undoes both registrations, so the two calls must come in pairs. Rows are
 * the stored playlists filtered to those whose UUID holds the track, and an empty result closes
 * the screen. Theme changes repaint directly, while playlist changes are coalesced through one
 * shared Runnable posted on the scheduler. Every click, including a removal, ends with
 * screen.quit.
 */
package playlistremove;

import java.util.ArrayList;
import java.util.Set;

import app.playlist.PlaylistItem;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

import kotlin.jvm.internal.Intrinsics;

import theme.Theme;
import theme.ThemeManager;

import thread.handler.Scheduler;

/**
 * Lists the playlists that contain one track and removes the track from the playlist the user
 * picks. The list follows playlist changes and the colours follow theme changes while the screen
 * is open.
 */
public final class PlaylistRemovePresenterImpl implements PlaylistRemovePresenter {
    private final PlaylistRemoveView screen;
    private final PlaylistManager playlistManager;
    private final ThemeManager themeManager;
    private final Scheduler scheduler;
    /**
     * Each listener is created once per presenter, so the very same instance is passed to
     * addListener and to removeListener.
     */
    private final ThemeManager.ThemeListener themeListener = createThemeListener();
    private final PlaylistManager.PlaylistListener playlistListener = createPlaylistListener();
    /**
     * Playlist changes may be reported off the main thread, so the rows are rebuilt through the
     * scheduler.
     */
    private final Runnable refreshRows = new Runnable() {
        @Override
        public void run() {
            PlaylistRemovePresenterImpl.this.showRows();
        }
    };
    /**
     * Empty until onCreate.
     */
    private String musicUrl = "";

    public PlaylistRemovePresenterImpl(PlaylistRemoveView screen, PlaylistManager playlistManager, ThemeManager themeManager, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.screen = screen;
        this.playlistManager = playlistManager;
        this.themeManager = themeManager;
        this.scheduler = scheduler;
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                PlaylistRemovePresenterImpl.this.applyTheme();
            }
        };
    }

    private PlaylistManager.PlaylistListener createPlaylistListener() {
        return new PlaylistManager.PlaylistListener() {
            @Override
            public void onPlaylistsChanged() {
                // Removing before posting drops a refresh that is still queued, so a burst of
                // changes leads to one rebuild rather than one per change.
                PlaylistRemovePresenterImpl.this.scheduler.remove(refreshRows);
                PlaylistRemovePresenterImpl.this.scheduler.post(refreshRows);
            }
        };
    }

    private void applyTheme() {
        final Theme theme = this.themeManager.getTheme();
        this.screen.setCardBackgroundColor(theme.getCardBackgroundColor());
        this.screen.setTopBarBackgroundColor(theme.getTopBarColor());
        this.screen.setTextPrimaryColor(theme.getPrimaryTextColor());
        this.screen.setTextSecondaryColor(theme.getSecondaryTextColor());
    }

    /**
     * Rows keep the order of the stored playlists; with no playlist left holding the track there
     * is nothing to pick, so the screen closes.
     */
    private void showRows() {
        // Membership is fetched once as a set, and the full list is then walked with a set lookup
        // per playlist. For example, with playlists A, B and C stored and the track only in A and
        // C, the rows are A then C.
        final Set<String> playlistUuids = this.playlistManager.getPlaylistUuidsContaining(this.musicUrl);
        final ArrayList<Object> rows = new ArrayList<>();
        for (final Playlist playlist : this.playlistManager.getAll()) {
            if (playlistUuids.contains(playlist.getUuid())) {
                rows.add(new PlaylistItem(playlist));
            }
        }
        if (rows.isEmpty()) {
            this.screen.quit();
            return;
        }
        this.screen.showRows(rows);
    }

    @Override
    public void onCreate(String musicUrl) {
        Intrinsics.checkNotNullParameter(musicUrl, "musicUrl");
        // The URL must be set before showRows runs below; otherwise rows would be looked up for
        // the empty default.
        this.musicUrl = musicUrl;
        this.themeManager.addListener(this.themeListener);
        this.playlistManager.addListener(this.playlistListener);
        applyTheme();
        showRows();
    }

    @Override
    public void onDestroy() {
        this.themeManager.removeListener(this.themeListener);
        this.playlistManager.removeListener(this.playlistListener);
        // Cancels a refresh that is still pending, so showRows cannot reach the screen after
        // onDestroy.
        this.scheduler.remove(refreshRows);
    }

    @Override
    public void onDimClicked() {
        this.screen.quit();
    }

    @Override
    public void onCloseClicked() {
        this.screen.quit();
    }

    @Override
    public void onPlaylistClicked(String playlistUuid) {
        Intrinsics.checkNotNullParameter(playlistUuid, "playlistUuid");
        // Removal uses the URL from onCreate. The screen closes straight away instead of waiting
        // for the playlist callback to rebuild the rows.
        this.playlistManager.removeMusic(playlistUuid, this.musicUrl);
        this.screen.quit();
    }
}
