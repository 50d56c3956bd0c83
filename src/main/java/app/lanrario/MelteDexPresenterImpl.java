/*
 * Drives a playlist import screen. It reads the import state for one playlist id from
 * PlaylistImporter and pushes the title, loading flag, theme and music rows to MelteDexView,
 * starting the import while the state is IDLE. The import listener re-renders when the tracked id
 * changes, and the theme listener re-applies colors. The current id is the only mutable state:
 * start clears it and loadPlaylist sets it. On stop, a LOADED import is copied into a new playlist
 * through PlaylistManager, and the outcome is shown as a toast before both listeners are removed.
 */
package app.lanrario;

import android.os.Build;

import com.zalnelia.android.apps.music.R;

import theme.Theme;
import theme.ThemeManager;

import app.music2.MusicRowViewModel;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;
import app.meltedex.ImportState;
import app.meltedex.PlaylistImporter;

import music.Music;

import toast.Toaster;

import java.util.List;

public final class MelteDexPresenterImpl implements MelteDexPresenter {

    /**
     * The id being shown. It is null after start and before loadPlaylist; in that case isLoading,
     * showPlaylist and stop all treat the screen as having nothing loaded.
     */
    private String playlistId;
    private final MelteDexView screen;
    private final ThemeManager themeManager;
    private final Toaster toastManager;
    private final PlaylistManager playlistManager;
    private final PlaylistImporter youtubePlaylistImportManager;
    private final ThemeManager.ThemeListener themeListener;
    private final PlaylistImporter.ImportListener importListener;

    public MelteDexPresenterImpl(MelteDexView screen, PlaylistManager playlistManager, ThemeManager themeManager, Toaster toastManager, PlaylistImporter youtubePlaylistImportManager) {
        this.screen = screen;
        this.playlistManager = playlistManager;
        this.themeManager = themeManager;
        this.toastManager = toastManager;
        this.youtubePlaylistImportManager = youtubePlaylistImportManager;
        // Both listeners are built once so the same instances can later be passed to add and
        // remove.
        this.themeListener = createThemeListener();
        this.importListener = createImportListener();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                bindTheme();
            }
        };
    }

    private PlaylistImporter.ImportListener createImportListener() {
        return new PlaylistImporter.ImportListener() {
            @Override
            public void onPlaylistUpdated(String youtubePlaylistId) {
                // Updates for other ids are ignored. With no id set, equals(null) is false, so the
                // update is ignored as well.
                if (!youtubePlaylistId.equals(playlistId)) {
                    return;
                }
                showPlaylist();
            }
        };
    }

    private boolean isLoading() {
        // With no id there is nothing importing, so the loading flag is off.
        if (playlistId == null) {
            return false;
        }
        final ImportState importState = youtubePlaylistImportManager.getPlaylist(playlistId);
        return importState.getState() == ImportState.ImportStatus.LOADING;
    }

    private void updateLoading() {
        screen.setLoading(isLoading());
    }

    private void showPlaylist() {
        // Loading and theme are refreshed before the null check, so the screen is styled even when
        // no id is set.
        updateLoading();
        bindTheme();

        final String playlistId = this.playlistId;
        if (playlistId == null) {
            return;
        }

        // The raw id serves as the title until bindPlaylist replaces it with the imported title.
        screen.setPlaylistTitle(playlistId);

        final ImportState importState = youtubePlaylistImportManager.getPlaylist(playlistId);
        // IDLE starts the import, whose progress returns through the import listener. LOADED binds
        // the rows. Any other state leaves only the loading flag set above.
        switch (importState.getState()) {
            case IDLE:
                youtubePlaylistImportManager.startImport(playlistId);
                break;
            case LOADED:
                bindPlaylist(importState.getPlaylist());
                break;
        }
    }

    private void bindTheme() {
        final Theme theme = themeManager.getTheme();

        final boolean isDark = theme.isDark();

        screen.setTitleColor(theme.getPrimaryTextColor());
        screen.setBackgroundColor(theme.getBackgroundColor());

        // The bottom shadow drawable follows the theme's dark flag.
        final int shadowResId = isDark
                ? R.drawable.youtube_playlist_import_activity_shadow_bottom_dark
                : R.drawable.youtube_playlist_import_activity_shadow_bottom_light;
        screen.setShadowRes(shadowResId);

        screen.setImageRes(theme.getIcon());

        // Navigation and status bar colors are applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            screen.setNavigationBarColor(theme.getNavigationBarColor());
        }
        if (Build.VERSION.SDK_INT >= 21) {
            screen.setStatusBarColor(theme.getStatusBarColor());
        }
        screen.setDarkTheme(isDark);
    }

    private void bindPlaylist(ImportState.Playlist importState) {
        screen.setPlaylistTitle(importState.getTitle());
        screen.setPlaylistSubtitle(importState.getPlaylistId());

        final List<Music> musics = importState.getMusics();
        // Each Music becomes a URL, and each URL becomes one row view model.
        final List<String> urls = Music.Companion.toUrls(musics);
        final List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(urls);
        screen.showMusicRows(rows);
    }

    @Override
    public void start() {
        themeManager.addListener(themeListener);
        // start registers only the theme listener and removes the import listener; loadPlaylist
        // later reverses this.
        youtubePlaylistImportManager.removeListener(importListener);
        playlistId = null;
    }

    @Override
    public void stop() {
        final String playlistId = this.playlistId;
        final String toast;
        // Only a LOADED import is saved. A null id or any other state, IDLE included, ends in the
        // still-loading toast.
        if (playlistId != null) {
            final ImportState importState = youtubePlaylistImportManager.getPlaylist(playlistId);
            if (importState.getState() == ImportState.ImportStatus.LOADED) {
                final ImportState.Playlist importedPlaylist = importState.getPlaylist();
                final String playlistName = importedPlaylist.getTitle();
                final List<Music> musics = importedPlaylist.getMusics();
                // Creates a playlist named after the imported title; a null result is reported in
                // the toast as needing the full version.
                final Playlist playlist = PlaylistManager.DefaultImpls.create$default(playlistManager, playlistName, false, 2, null);
                if (playlist == null) {
                    toast = "Full version required to create playlist";
                } else {
                    final List<String> urls = Music.Companion.toUrls(musics);
                    // The new playlist, addressed by its uuid, receives the imported tracks as
                    // URLs.
                    playlistManager.addMusics(playlist.getUuid(), urls);
                    toast = "Playlist imported";
                }
            } else
                // Still loading
                toast = "Still loading, try again later";
        } else {
            // Still loading
            toast = "Still loading, try again later";
        }
        // The toast is shown on every path, before the listeners are removed.
        Toaster.ToasterDefaults.toast(toastManager, toast, false, 2, null);
        themeManager.removeListener(themeListener);
        youtubePlaylistImportManager.removeListener(importListener);
    }

    @Override
    public void loadPlaylist(String youtubePlaylistId) {
        // The id is set before showPlaylist reads it. The import listener is added so that later
        // import updates re-render the screen.
        themeManager.removeListener(themeListener);
        youtubePlaylistImportManager.addListener(importListener);
        playlistId = youtubePlaylistId;
        showPlaylist();
    }
}
