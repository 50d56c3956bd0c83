/*
 * Lets the user add one music URL to a playlist. onMusicUrlReceived stores the URL, subscribes to
 * playlist and theme changes, and fills the screen with every playlist, the matching music's
 * title, artist and thumbnail, and theme colors. The two listeners re-run loadPlaylists or
 * loadTheme when their manager reports a change, so the list and colors stay current while
 * subscribed. onPlaylistSelected and onCreatePlaylist add the stored URL to a playlist and then
 * call showNotFound, while onCancel and onDismiss unsubscribe. onStart first removes both
 * listeners and re-adds them only once a URL has been received.
 */
package app.playlist4;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.playlist.PlaylistItem;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;
import theme.Theme;
import theme.ThemeManager;
import app.music.thumbnail.ThumbnailManager;
import music.Music;
import music.database.MusicRepository;
import toast.Toaster;

public final class PlaylistPresenter implements PlaylistContract {
    private final PlaylistScreen screen;
    private final MusicRepository musicRepository;
    private final PlaylistManager playlistManager;
    private final ThemeManager themeManager;
    private final ThumbnailManager thumbnailManager;
    private final Toaster toastManager;

    /**
     * Both listeners are built once during field initialization and only call back into this
     * presenter; reusing the same instances is what lets removeListener match what addListener
     * registered.
     */
    private final PlaylistManager.PlaylistListener playlistListener = createPlaylistListener();
    private final ThemeManager.ThemeListener themeListener = createThemeListener();

    /**
     * Null until onMusicUrlReceived runs; onStart and onCreatePlaylist check it, and
     * onPlaylistSelected requires it.
     */
    private String musicUrl;

    public PlaylistPresenter(
            PlaylistScreen screen,
            MusicRepository musicRepository,
            PlaylistManager playlistManager,
            ThemeManager themeManager,
            ThumbnailManager thumbnailManager,
            Toaster toastManager
    ) {
        this.screen = screen;
        this.musicRepository = musicRepository;
        this.playlistManager = playlistManager;
        this.themeManager = themeManager;
        this.thumbnailManager = thumbnailManager;
        this.toastManager = toastManager;
    }

    private PlaylistManager.PlaylistListener createPlaylistListener() {
        return new PlaylistManager.PlaylistListener() {
            @Override
            public void onPlaylistsChanged() {
                loadPlaylists();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                loadTheme();
            }
        };
    }

    /**
     * Looks up the Music entry for the stored musicUrl; a null result is handled by
     * showCurrentPlaylist.
     */
    private Music findPlaylistByUrl() {
        return musicRepository.findByUrl(musicUrl);
    }

    /**
     * Wraps every playlist from the manager in a PlaylistItem; with no playlists the screen still
     * receives showPlaylists, with an empty list.
     */
    private void loadPlaylists() {
        List<Playlist> playlistIds = playlistManager.getAll();
        ArrayList<Object> result = new ArrayList<>();

        for (Playlist item : playlistIds) {
            result.add(new PlaylistItem(item));
        }

        screen.showPlaylists(result);
    }

    /**
     * Pushes theme colors through seven screen setters, with the secondary text color used twice;
     * re-run by themeListener on every theme change.
     */
    private void loadTheme() {
        final Theme theme = themeManager.getTheme();
        screen.setTitleRes(theme.getPrimaryTextColor());
        screen.setIconRes(theme.getSecondaryTextColor());
        screen.setProgressColor(theme.getSeekBarColor());
        screen.setDividerColor(theme.getTertiaryTextColor());
        screen.setEmptyVisibility(theme.getBackgroundColor());
        screen.setThumbnailRes(theme.getCardBackgroundColor());
        screen.setCountLabel(theme.getSecondaryTextColor());
    }

    private void showCurrentPlaylist() {
        Music playlist = findPlaylistByUrl();

        // With no matching music, the name, subtitle and thumbnail are left as they were.
        if (playlist == null) {
            screen.showNotFound();
            return;
        }

        screen.setPlaylistName(playlist.getTitle());
        screen.setSubtitle(playlist.getArtist());
        // The thumbnail URL comes from ThumbnailManager for the found Music, not from the stored
        // musicUrl.
        screen.setThumbnailUrl(thumbnailManager.resolveMusicUrl(playlist));
    }

    /**
     * Runs the playlist list, the current music and the theme in that order; each step calls into
     * the screen independently.
     */
    private void refreshAll() {
        loadPlaylists();
        showCurrentPlaylist();
        loadTheme();
    }

    @Override
    public void onStart() {
        // Removing first means a listener is added at most once by this call, and a presenter with
        // no URL yet ends up unsubscribed.
        playlistManager.removeListener(playlistListener);
        themeManager.removeListener(themeListener);
        if (musicUrl != null) {
            playlistManager.addListener(playlistListener);
            themeManager.addListener(themeListener);
        }
    }

    @Override
    public void onMusicUrlReceived(String musicUrl) {
        this.musicUrl = musicUrl;

        playlistManager.addListener(playlistListener);
        themeManager.addListener(themeListener);

        // Listeners are registered before this refresh, so a playlist or theme change arriving
        // after it is still reflected.
        refreshAll();

        // The playlists are fetched a second time only to choose the empty state; showPlaylists
        // has already received an empty list in that case.
        List<Playlist> playlistIds = playlistManager.getAll();
        if (playlistIds.isEmpty()) {
            screen.showEmptyPlaylists();
        }
    }

    @Override
    public void onCreatePlaylist() {
        // The new playlist's name is whatever text the screen currently holds.
        String playlistName = screen.getPlaylistName();
        Playlist playlist = PlaylistManager.DefaultImpls.create$default(playlistManager, playlistName, false, 2, null);

        // A null result from create counts as failure: a toast is shown, and the name field and
        // music are left untouched.
        if (playlist == null) {
            Toaster.ToasterDefaults.toast(toastManager, "Fail to create playlist", false, 2, null);
            return;
        }

        // The field is cleared only after a successful create; the music is added to the new
        // playlist only when a URL is stored.
        screen.setNameText("");
        if (musicUrl != null) {
            playlistManager.addMusic(playlist.getUuid(), musicUrl);
            screen.showNotFound();
        }
    }

    @Override
    public void onCancel() {
        // Same steps as onDismiss: unsubscribe both listeners, then showNotFound.
        playlistManager.removeListener(playlistListener);
        themeManager.removeListener(themeListener);
        screen.showNotFound();
    }

    @Override
    public void onDismiss() {
        playlistManager.removeListener(playlistListener);
        themeManager.removeListener(themeListener);
        screen.showNotFound();
    }

    @Override
    public void onPlaylistSelected(String playlistUuid) {
        // requireNonNull throws NullPointerException when no URL has been received, before
        // anything is added.
        playlistManager.addMusic(playlistUuid, Objects.requireNonNull(musicUrl));

        String musicName = musicRepository.getByUrl(Objects.requireNonNull(musicUrl)).getTitle();
        String playlistName = playlistManager.getPlaylist(playlistUuid).getName();
        // For a music titled "Song" and a playlist named "Mix", the toast reads "Song added in
        // Mix".
        Toaster.ToasterDefaults.toast(toastManager, musicName + " added in " + playlistName, false, 2, null);

        screen.showNotFound();
    }
}
