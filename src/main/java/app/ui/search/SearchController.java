/*
 * Presents a search bar that shows the latest query and, on a click, opens the search view and
 * runs that query. While started, it also colors the title and icon from the theme.
 * onSearchHistoryChanged supplies the query, and clicks are ignored until it has been called.
 * onStart and onStop bracket the theme subscription.
 */
package app.ui.search;

import app.main2.PlaylistsView;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import search.SearchQuery;

public final class SearchController implements SearchPresenter {

    private final SearchScreen screen;
    private final PlaylistsView mainActivityManager;
    private final app.search.SearchController searchManager;
    private final ThemeManager themeManager;

    /**
     * The last query handed in; null until onSearchHistoryChanged runs.
     */
    private SearchQuery searchHistory;

    private final ThemeManager.ThemeListener themeListener;

    public SearchController(
        SearchScreen screen,
        PlaylistsView mainActivityManager,
        app.search.SearchController searchManager,
        ThemeManager themeManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(searchManager, "searchManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");

        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.searchManager = searchManager;
        this.themeManager = themeManager;

        this.themeListener = createThemeListener();
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                notifyThemeChanged(SearchController.this);
            }
        };
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();

        // The title uses the seek bar color and the icon uses the primary text color.
        screen.setTitleRes(theme.getSeekBarColor());
        screen.setIconRes(theme.getPrimaryTextColor());
    }

    @Override
    public void onStart() {
        // Subscribes, then paints the current theme right away.
        themeManager.addListener(themeListener);

        applyTheme();
    }

    @Override
    public void onStop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onSearchClick() {
        // Without a stored query the click is ignored.
        if (searchHistory != null) {
            final String search = searchHistory.getQuery();
            // Opens the search view before starting the search, both with the same text; false is
            // always passed as the second search argument.
            mainActivityManager.openSearch(search);
            searchManager.search(search, false);
        }
    }

    @Override
    public void onSearchHistoryChanged(@NotNull SearchQuery searchHistory) {
        Intrinsics.checkNotNullParameter(searchHistory, "searchHistory");

        // The query is stored for later clicks and shown in the bar at once.
        this.searchHistory = searchHistory;
        screen.setSearchText(searchHistory.getQuery());
    }

    /**
     * Static entry point called by the theme listener.
     */
    public static void notifyThemeChanged(SearchController searchController) {
        searchController.applyTheme();
    }
}
