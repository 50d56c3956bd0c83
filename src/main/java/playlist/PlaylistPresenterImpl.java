/*
 * Drives one playlist's view: loadPlaylist stores the id and shows its title and a thumbnail from
 * the first track, start subscribes to playback and theme changes and refreshes the playing flag
 * and colour, and stop unsubscribes. play and open act on the stored id and report problems with
 * toasts. playlistId is null until loadPlaylist runs, so play, open and the playing flag depend on
 * that call coming first.
 */
package playlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.favorites.FavoritesStore;

import theme.Theme;

import java.util.List;

import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

import app.main2.PlaylistsView;

import playback.PlaylistPlayer;

import theme.ThemeManager;

import app.music.thumbnail.ThumbnailManager;

import toast.Toaster;

public final class PlaylistPresenterImpl implements PlaylistPresenter {

    private final PlaylistView screen;
    private final PlaylistsView mainActivityManager;
    private final PlaylistManager playlistManager;
    private final FavoritesStore playlistLatestOpenedManager;
    private final PlaylistPlayer playlistPlayer;
    private final ThemeManager themeManager;
    private final ThumbnailManager thumbnailManager;
    private final Toaster toastManager;

    /**
     * Set only by loadPlaylist; null makes updatePlaying report not playing, play toast an error
     * and open do nothing.
     */
    @Nullable
    private String playlistId;

    /**
     * Built at field initialisation but only fire after start registers them; stop removes them
     * again.
     */
    private final PlaylistPlayer.PlayerListener playerListener = createPlayerListener();
    private final ThemeManager.ThemeListener themeListener = createThemeListener();

    public PlaylistPresenterImpl(
            final PlaylistView screen,
            final PlaylistsView mainActivityManager,
            final PlaylistManager playlistManager,
            final FavoritesStore playlistLatestOpenedManager,
            final PlaylistPlayer playlistPlayer,
            final ThemeManager themeManager,
            final ThumbnailManager thumbnailManager,
            final Toaster toastManager) {
        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.playlistManager = playlistManager;
        this.playlistLatestOpenedManager = playlistLatestOpenedManager;
        this.playlistPlayer = playlistPlayer;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.toastManager = toastManager;
    }

    @NonNull
    private PlaylistPlayer.PlayerListener createPlayerListener() {
        return new PlaylistPlayer.PlayerListener() {
            @Override
            public void onPlaybackChanged() {
                updatePlaying();
            }
        };
    }

    @NonNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                updateThemeColor();
            }
        };
    }

    private void updatePlaying() {
        final boolean isPlaying;
        if (playlistId != null) {
            // Playing means the player reports this id as its current playlist.
            isPlaying = playlistPlayer.isPlaylistCurrent(playlistId);
        } else {
            isPlaying = false;
        }
        screen.showPlaying(isPlaying);
    }

    private void refresh() {
        updatePlaying();
        updateThemeColor();
    }

    private void updateThemeColor() {
        final Theme theme = themeManager.getTheme();
        screen.showThemeColor(theme.getBackgroundColor());
    }

    @Override
    public void start() {
        playlistPlayer.addListener(playerListener);
        themeManager.addListener(themeListener);
        // Registering before refresh means a change during refresh still reaches the view.
        refresh();
    }

    @Override
    public void stop() {
        playlistPlayer.removeListener(playerListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void play() {
        if (playlistId == null) {
            // Unlike open, a missing id is reported to the user.
            Toaster.ToasterDefaults.toast(toastManager, "Fail to get playlistId", false, 2, null);
            return;
        }

        final PlaylistPlayer.PlaylistState playlistState = playlistPlayer.play(playlistId);
        // Only PLAYLIST_EMPTY gets a message; any other returned state stays silent.
        if (playlistState == PlaylistPlayer.PlaylistState.PLAYLIST_EMPTY) {
            Toaster.ToasterDefaults.toast(toastManager, "Empty playlist", false, 2, null);
        }
    }

    @Override
    public void open() {
        if (playlistId == null) {
            return;
        }

        // The id may name a playlist removed since loadPlaylist, so it is checked before anything
        // is recorded or shown.
        if (!playlistManager.containsPlaylist(playlistId)) {
            Toaster.ToasterDefaults.toast(toastManager, "Playlist does not exits anymore", false, 2, null);
            return;
        }

        // Records the id through the favorites store, then asks the main view to show the
        // playlist.
        playlistLatestOpenedManager.setFavorite(playlistId);
        mainActivityManager.showPlaylist(playlistId);
    }

    @Override
    public void loadPlaylist(String playlistId) {
        this.playlistId = playlistId;

        // Fetched once here; this presenter does not update title or thumbnail if the playlist
        // later changes.
        final Playlist playlist = playlistManager.getPlaylist(playlistId);
        final String title = playlist.getName();
        final List<String> musicUrls = playlist.getMusicUrls();
        // An empty playlist passes null to resolveUrl; otherwise the first track's URL picks the
        // thumbnail.
        final String firstMusicUrl = musicUrls.isEmpty() ? null : musicUrls.get(0);
        final String thumbnailUrl = thumbnailManager.resolveUrl(firstMusicUrl);

        // The playing flag is not refreshed here but on the next playback change or start.
        screen.showTitle(title);
        screen.showThumbnail(thumbnailUrl);
    }
}
