/*
 * Keeps a PlaylistsScreen supplied with playlist UUIDs and the theme's accent color while the
 * presenter is started. onStart registers one listener on PlaylistManager and one on ThemeManager,
 * then pushes both values once. After that, each listener re-pushes only its own part. onStop
 * unregisters both listeners. The UUID list puts the favorite from FavoritesStore first, followed
 * by every playlist UUID in manager order with no duplicates. openPlaylistsSection only asks the
 * navigator to show the PLAYLISTS section.
 */
package playlists;

import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;

import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

import app.favorites.FavoritesStore;

import theme.Theme;
import theme.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlaylistsPresenterImpl implements PlaylistsPresenter {

    @NotNull
    private final PlaylistsScreen screen;
    @NotNull
    private final SectionNavigator sectionManager;
    @NotNull
    private final PlaylistManager playlistManager;
    @NotNull
    private final FavoritesStore latestOpenedManager;
    @NotNull
    private final ThemeManager themeManager;
    /**
     * Both listeners are built once in the constructor. This lets onStop remove the very same
     * instances that onStart added.
     */
    @NotNull
    private final PlaylistManager.PlaylistListener playlistListener;
    @NotNull
    private final ThemeManager.ThemeListener themeListener;

    public PlaylistsPresenterImpl(@NotNull PlaylistsScreen screen,
                                  @NotNull SectionNavigator mainActivitySectionManager,
                                  PlaylistManager playlistManager,
                                  FavoritesStore playlistLatestOpenedManager,
                                  ThemeManager themeManager) {
        this.screen = screen;
        this.sectionManager = mainActivitySectionManager;
        this.playlistManager = playlistManager;
        this.latestOpenedManager = playlistLatestOpenedManager;
        this.themeManager = themeManager;
        this.playlistListener = createPlaylistListener();
        this.themeListener = createThemeListener();
    }

    private final PlaylistManager.PlaylistListener createPlaylistListener() {
        return new PlaylistManager.PlaylistListener() {
            @Override
            public void onPlaylistsChanged() {
                PlaylistsPresenterImpl.this.pushPlaylists();
            }
        };
    }

    private final ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                PlaylistsPresenterImpl.this.pushThemeColor();
            }
        };
    }

    /**
     * Returns UUIDs, not display names. Example: with favorite "b" and playlists a, b, c, the
     * favorite is added first and the loop skips the second "b", giving [b, a, c]. With no
     * favorite the result is the manager's order. The favorite is added even when no playlist has
     * that UUID. The contains check is linear, so the loop does quadratic work in the number of
     * playlists.
     */
    private final List<String> collectPlaylistNames() {
        final List<Playlist> playlistList = playlistManager.getAll();
        final List<String> playlistNames = new ArrayList<String>();
        String latestOpenedUUID = latestOpenedManager.getFavorite();

        if (latestOpenedUUID != null) {
            playlistNames.add(latestOpenedUUID);
        }

        final Iterator<Playlist> iterator = playlistList.iterator();
        String name;
        while (iterator.hasNext()) {
            name = iterator.next().getUuid();
            if (!playlistNames.contains(name)) {
                playlistNames.add(name);
            }
        }

        return playlistNames;
    }

    private final void pushPlaylists() {

        final List<String> names = collectPlaylistNames();
        screen.setPlaylists(names);
    }

    private void refresh() {
        pushThemeColor();
        pushPlaylists();
    }

    private void pushThemeColor() {
        final Theme theme = themeManager.getTheme();
        // The accent color is the theme's seek bar color, not a separate accent value.
        screen.setAccentColor(theme.getSeekBarColor());
    }

    @Override
    public void onStart() {
        playlistManager.addListener(playlistListener);
        themeManager.addListener(themeListener);
        // Listeners are registered before the first push. Any change after registration therefore
        // triggers another push, and the screen starts from the current state.
        refresh();
    }

    @Override
    public void onStop() {
        playlistManager.removeListener(playlistListener);
        themeManager.removeListener(themeListener);
    }

    @Override
    public void openPlaylistsSection() {
        sectionManager.setSection(MainActivitySection.PLAYLISTS);
    }
}
