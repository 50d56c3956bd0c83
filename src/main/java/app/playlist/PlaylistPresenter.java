/*
 * Drives a PlaylistScreen from the Playlist most recently passed to onPlaylistChanged. onStart
 * registers a theme listener and refreshes the title, thumbnails, subtitle and colours; onStop
 * unregisters it, so the two calls are expected in pairs. Until a playlist arrives, view updates,
 * clicks and opens do nothing, but theme colours are still applied. A click records analytics,
 * stores the playlist's uuid through setFavorite and asks the screen to open the playlist.
 */
package app.playlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.AnalyticsEventManager;
import app.favorites.FavoritesStore;
import app.navigation.NavigationActions;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

import theme.Theme;
import theme.ThemeManager;

import app.music.thumbnail.ThumbnailManager;

import music.Music;
import music.database.MusicRepository;

import java.util.List;

/**
 * The {@link PlaylistPresenter} handles the interactions with a {@link PlaylistScreen}:
 * {@link #onPlaylistClicked() click}, {@link #onRename() rename}, {@link #onDelete() delete}, etc...
 */
public final class PlaylistPresenter
        implements PlaylistContract {

    @NonNull
    private final PlaylistScreen screen;
    @NonNull
    private final AnalyticsEventManager analyticsEventManager;
    @NonNull
    private final MusicRepository musicRepository;
    @NonNull
    private final PlaylistManager playlistManager;
    /**
     * Receives the uuid of each clicked playlist through setFavorite.
     */
    @NonNull
    private final FavoritesStore playlistLatestOpenedManager;
    @NonNull
    private final NavigationActions screenManager;
    @NonNull
    private final ThemeManager themeManager;
    @NonNull
    private final ThumbnailManager thumbnailManager;
    /**
     * Created once in the constructor and kept, so that onStop can remove the same instance
     * onStart added.
     */
    @NonNull
    private final ThemeManager.ThemeListener themeListener;

    /**
     * Null until onPlaylistChanged is first called, and replaced on each later call.
     */
    @Nullable
    private Playlist playlist;

    public PlaylistPresenter(
            @NonNull final PlaylistScreen screen,
            @NonNull final AnalyticsEventManager analyticsEventManager,
            @NonNull final MusicRepository musicRepository,
            @NonNull final PlaylistManager playlistManager,
            @NonNull final FavoritesStore playlistLatestOpenedManager,
            @NonNull final NavigationActions screenManager,
            @NonNull final ThemeManager themeManager,
            @NonNull final ThumbnailManager thumbnailManager) {
        this.screen = screen;
        this.analyticsEventManager = analyticsEventManager;
        this.musicRepository = musicRepository;
        this.playlistManager = playlistManager;
        this.playlistLatestOpenedManager = playlistLatestOpenedManager;
        this.screenManager = screenManager;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.themeListener = createThemeListener();
    }

    @NonNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                PlaylistPresenter.this.applyTheme();
            }
        };
    }

    private void updatePlaylistView() {
        // With no playlist yet, the title, thumbnails and subtitle are left untouched.
        if (playlist == null) {
            return;
        }
        screen.setTitle(playlist.getName());
        final List<String> musicsUrl = playlist.getMusicUrls();
        final int musicsUrlSize = musicsUrl.size();
        boolean visible;
        String path;
        Music music;
        // The row shows at most 6 track thumbnails.
        for (int i = 0; i < 6; i++) {
            // Slots past the end of the url list are hidden. For example, 4 urls show slots 0 to 3
            // and hide slots 4 and 5.
            visible = i < musicsUrlSize;
            screen.setTrackVisible(i, visible);
            if (!visible) {
                continue;
            }
            path = musicsUrl.get(i);
            // When no track matches the url, no thumbnail is set for that slot, but the slot stays
            // visible.
            music = musicRepository.findByUrl(path);
            if (music != null) {
                screen.setTrackThumbnail(i, thumbnailManager.resolveMusicUrl(music));
            }
        }
        // The count covers all urls, not only the six shown. For example, 1 gives "1 music", 9
        // gives "9 musics" and 0 gives "0 music".
        screen.setSubtitle(musicsUrlSize > 1 ? musicsUrlSize + " musics" : musicsUrlSize + " music");
    }

    private void refresh() {
        // applyTheme does not read the playlist, so colours are set even when updatePlaylistView
        // returns early.
        updatePlaylistView();
        applyTheme();
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        // The screen background takes the theme's seek bar colour.
        screen.setBackgroundColor(theme.getSeekBarColor());
        screen.setTextColor(theme.getPrimaryTextColor());
    }

    @Override
    public void onStart() {
        // The listener is added before refresh, so any theme change from this point re-applies the
        // colours until onStop.
        themeManager.addListener(themeListener);
        refresh();
    }

    @Override
    public void onStop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onPlaylistClicked() {
        // The analytics event fires on every click, even before a playlist is set.
        analyticsEventManager.playlistRowClicked();
        if (playlist == null) {
            return;
        }
        final String playlistUuid = playlist.getUuid();
        // The uuid is recorded before the screen is asked to open the playlist.
        playlistLatestOpenedManager.setFavorite(playlistUuid);
        screen.openPlaylist(playlistUuid);
    }

    @Override
    public void onEmpty() {
        screen.showEmptyState();
    }

    @Override
    public void onClose() {
        screen.closeScreen();
    }

    @Override
    public void onDelete() {
        // Removes the playlist by uuid through the PlaylistManager. This method makes no call on
        // the screen.
        playlistManager.delete(playlist.getUuid());
    }

    @Override
    public void onOpen() {
        if (playlist == null) {
            return;
        }
        screen.openPlaylist(playlist.getUuid());
    }

    @Override
    public void onRename() {
        // Rename is handed to navigation by uuid. The screen is not involved.
        screenManager.openRenamePlaylist(playlist.getUuid());
    }

    @Override
    public void onPlaylistChanged(@NonNull final Playlist playlist) {
        // Only the view content is refreshed here. Colours are left to onStart and the theme
        // listener.
        this.playlist = playlist;

        updatePlaylistView();
    }
}
