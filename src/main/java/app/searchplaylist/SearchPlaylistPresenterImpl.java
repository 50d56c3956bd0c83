/*
 * Presents one search playlist row. setSearchPlaylistId looks the playlist up and fills in the
 * name, subtitle and thumbnail, while onStart also applies the theme colors and the loading flag.
 * A play click shows the tracks at once if their search result has already loaded; otherwise it
 * registers for results and starts the search. When a result callback names the current playlist,
 * it refreshes the loading flag and tries the display again. onStop removes both the theme
 * listener and the search listener.
 */
package app.searchplaylist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.main2.PlaylistsView;
import app.search2.PlaylistSearchRepository;
import app.search2.PlaylistSearchResult;
import theme.Theme;
import theme.ThemeManager;

import playlistsearch.SearchPlaylist;
import playlistsearch.SearchPlaylistRepository;

public final class SearchPlaylistPresenterImpl implements SearchPlaylistPresenter {

    @NonNull
    private final SearchPlaylistScreen screen;
    /**
     * Added only by onPlayClicked, when the result is not ready yet; onStart never adds it. onStop
     * removes it together with the theme listener.
     */
    private final PlaylistSearchRepository.SearchListener searchPlaylistListener;
    @NonNull
    private final ThemeManager.ThemeListener themeListener;

    @NonNull
    private final PlaylistsView mainActivityManager;
    @NonNull
    private final PlaylistSearchRepository searchPlaylistMusicManager;
    @NonNull
    private final SearchPlaylistRepository searchPlaylistRepository;
    @NonNull
    private final ThemeManager themeManager;

    /**
     * Null until setSearchPlaylistId runs or when the repository has no playlist for the id;
     * onPlayClicked then does nothing.
     */
    @Nullable
    private SearchPlaylist searchPlaylist;

    public SearchPlaylistPresenterImpl(
            @NonNull final SearchPlaylistScreen screen,
            @NonNull PlaylistsView mainActivityManager,
            @NonNull PlaylistSearchRepository searchPlaylistMusicManager,
            @NonNull SearchPlaylistRepository searchPlaylistRepository,
            @NonNull ThemeManager themeManager
    ) {
        super();
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(searchPlaylistMusicManager, "searchPlaylistMusicManager");
        Intrinsics.checkNotNullParameter(searchPlaylistRepository, "searchPlaylistRepository");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.searchPlaylistMusicManager = searchPlaylistMusicManager;
        this.searchPlaylistRepository = searchPlaylistRepository;
        this.themeManager = themeManager;
        this.searchPlaylistListener = createSearchPlaylistListener();
        this.themeListener = createThemeListener();
    }

    @NonNull
    private PlaylistSearchRepository.SearchListener createSearchPlaylistListener() {
        return new PlaylistSearchRepository.SearchListener() {
            // Results for other playlists are ignored by comparing ids. With no current playlist
            // the id is compared against null, so no result triggers anything.
            @Override
            public void onResultReady(@NonNull String searchPlaylistUuid) {
                Intrinsics.checkNotNullParameter(searchPlaylistUuid, "searchPlaylistUuid");
                SearchPlaylist current = searchPlaylist;
                if (Intrinsics.areEqual(searchPlaylistUuid, current == null ? null : current.getSearchPlaylistId())) {
                    updateLoadingState();
                    loadMusic(searchPlaylistUuid);
                }
            }
        };
    }

    @NonNull
    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                applyTheme();
            }
        };
    }

    /**
     * Returns true only when the status is LOADED_SUCCEEDED, after passing the playlist title and
     * the result urls to the playlists view. Any other status, such as LOADING, returns false
     * without touching the view, and that false is what makes onPlayClicked start a search.
     */
    private boolean loadMusic(@NonNull String searchPlaylistUuid) {
        PlaylistSearchResult searchPlaylistResult = searchPlaylistMusicManager.getResult(searchPlaylistUuid);
        if (searchPlaylistResult.getStatus() == PlaylistSearchResult.SearchStatus.LOADED_SUCCEEDED) {
            mainActivityManager.showSearchPlaylist(searchPlaylist.getTitle(), searchPlaylistResult.getMusicUrls());
            return true;
        }
        return false;
    }

    /**
     * The flag is true only while the current playlist's result has LOADING status. With no
     * playlist, or with any other status, it is cleared.
     */
    private void updateLoadingState() {
        boolean isLoading = false;
        if (searchPlaylist != null) {
            String uuid = searchPlaylist.getSearchPlaylistId();
            final PlaylistSearchResult.SearchStatus searchStatus = searchPlaylistMusicManager.getResult(uuid).getStatus();
            if (searchStatus == PlaylistSearchResult.SearchStatus.LOADING) {
                isLoading = true;
            }
        }
        screen.setLoading(isLoading);
    }

    private void refreshAll() {
        updateLoadingState();
        updateInfo();
        applyTheme();
    }

    /**
     * Without a playlist, both text fields show "---" and no thumbnail is set. Example: a playlist
     * titled "Rock" with 12 tracks shows the name "Rock" and the subtitle "Playlist: 12 musics".
     */
    private void updateInfo() {
        if (searchPlaylist == null) {
            screen.setName("---");
            screen.setSubtitle("---");
            return;
        }
        screen.setName(searchPlaylist.getTitle());
        screen.setSubtitle("Playlist: " + searchPlaylist.getTrackCount() + " musics");
        screen.setThumbnailUrl(searchPlaylist.getThumbnail());
    }

    /**
     * Unlike the playlist header, this accent uses the theme's seek bar buffer color.
     */
    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        screen.setBackgroundColor(theme.getBackgroundColor());
        screen.setTextColor(theme.getPrimaryTextColor());
        screen.setAccentColor(theme.getSeekBarBufferColor());
    }

    /**
     * Only the theme listener is added here; the search listener waits for a play click.
     */
    @Override
    public void onStart() {
        themeManager.addListener(themeListener);
        refreshAll();
    }

    @Override
    public void onStop() {
        searchPlaylistMusicManager.removeListener(searchPlaylistListener);
        themeManager.removeListener(themeListener);
    }

    /**
     * The stored result is checked first, so a search that has already loaded is not started
     * again. The listener is added before startSearch so it is in place whenever the result is
     * reported.
     */
    @Override
    public void onPlayClicked() {
        if (searchPlaylist == null) return;
        String uuid = searchPlaylist.getSearchPlaylistId();
        if (loadMusic(uuid)) return;
        searchPlaylistMusicManager.addListener(searchPlaylistListener);
        searchPlaylistMusicManager.startSearch(uuid);
    }

    /**
     * Refreshes only the text and thumbnail. The loading flag and the colors wait for onStart, a
     * search result or a theme change.
     */
    @Override
    public void setSearchPlaylistId(@NonNull String id) {
        Intrinsics.checkNotNullParameter(id, "searchPlaylistId");
        searchPlaylist = searchPlaylistRepository.getByUuid(id);
        updateInfo();
    }
}
