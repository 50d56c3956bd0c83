/*
 * Shuffle-plays the most recently opened playlist, whose name comes from the FavoritesStore. start
 * reads that name and then does one of three things: closes the screen with a toast when there is
 * no name, plays at once when the PlaylistManager is ready, or registers a listener that plays
 * once the manager reports ready. stop unregisters that listener. playlistName is shared between
 * start and the listener, so start must run before any playback.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;

import app.audio3.Player;
import app.favorites.FavoritesStore;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import toast.Toaster;

public final class PlaylistShuffleAction implements PlaylistLifecycle {
    private final PlaylistScreen screen;
    private final Player audioPlayer;
    private final PlaylistManager playlistManager;
    private final FavoritesStore latestOpenedManager;
    private final Toaster toastManager;
    private final PlaylistManager.PlaylistListener listener;
    /**
     * Set by start; playPlaylistSongs requires it to be non-null and throws a NullPointerException
     * otherwise.
     */
    private String playlistName;

    public PlaylistShuffleAction(PlaylistScreen screen,
                                 Player audioPlayer,
                                 PlaylistManager playlistManager,
                                 FavoritesStore latestOpenedManager,
                                 Toaster toastManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(audioPlayer, "audioPlayer");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(latestOpenedManager, "playlistLatestOpenedManager");
        Intrinsics.checkNotNullParameter(toastManager, "toastManager");
        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.playlistManager = playlistManager;
        this.latestOpenedManager = latestOpenedManager;
        this.toastManager = toastManager;
        this.listener = createListener();
    }

    // Plays the playlist once the playlists have been loaded.
    private PlaylistManager.PlaylistListener createListener() {
        return new PlaylistManager.PlaylistListener() {
            @Override
            public void onPlaylistsChanged() {
                // Change events that arrive before the manager is ready are ignored; playback
                // waits for an event seen while the manager is ready.
                if (PlaylistShuffleAction.this.playlistManager.isReady()) {
                    PlaylistShuffleAction.this.playPlaylistSongs();
                }
            }
        };
    }

    private void playPlaylistSongs() {
        String str = this.playlistName;
        Intrinsics.checkNotNull(str);
        Playlist playlist = this.playlistManager.getPlaylist(str);
        // Copied so the shuffle does not reorder the playlist's own list.
        List musicUrls = new ArrayList(playlist.getMusicUrls());
        if (musicUrls.isEmpty()) {
            Toaster.ToasterDefaults.toast(this.toastManager, "Musics not found", false, 2, null);
        } else {
            Collections.shuffle(musicUrls);
            Player.PlayerDefaults.playQueue(this.audioPlayer, musicUrls, 0, 2, null);
        }
        // The screen closes whether or not anything was queued.
        this.screen.close();
    }

    @Override
    public void stop() {
        // Removes the listener that start adds when the manager was not yet ready.
        this.playlistManager.removeListener(this.listener);
    }

    @Override
    public void start() {
        String favorite = this.latestOpenedManager.getFavorite();
        this.playlistName = favorite;
        if (favorite == null) {
            Toaster.ToasterDefaults.toast(this.toastManager, "No playlist recently open", false, 2, null);
            this.screen.close();
        } else if (!this.playlistManager.isReady()) {
            this.playlistManager.addListener(this.listener);
        } else {
            playPlaylistSongs();
        }
    }
}
