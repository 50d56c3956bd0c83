/*
 * Drives the home screen from seven data sources, each watched through a listener built once in
 * the constructor. onStart registers all of them and then pushes the full state through
 * refreshAll; onStop unregisters them. Each listener refreshes only its own part: trends, trend
 * visibility, search history, the search button or the theme. The search button depends on the
 * suggestion source, the search controller, the bottom bar and the playlists view. It is
 * recomputed when the playlists view, the bottom bar or the suggestion source reports a change.
 * Trend loading runs only while the scheduler is active and otherwise reposts itself.
 */
package app.home;

import app.main2.PlaylistsView;
import app.search.SearchController;
import app.search.SearchResult;
import app.config.AppConfig;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import music.trend.MusicTrend;
import music.trend.MusicTrendRepository;
import search.SearchHistory;
import search.SearchQuery;
import suggestion.SuggestionSource;
import theme.Theme;
import theme.ThemeManager;
import thread.handler.Scheduler;
import product.YoutubeProductManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class HomePresenterImpl implements HomePresenter {

    public static final Companion companion = new Companion(null);
    /**
     * Typed app.library.SearchController, a different type from searchManager's
     * app.search.SearchController; only its isActive state and state listener are used.
     */
    private final app.library.SearchController bottomBarManager;
    private final app.library.SearchController.StateListener bottomBarListener;
    private final HomeScreen homeScreen;
    private final PlaylistsView mainActivityManager;
    private final PlaylistsView.Scrollable mainActivityListener;
    private final MusicTrendRepository musicTrendManager;
    private final MusicTrendRepository.MusicTrendListener musicTrendListener;
    private final AppConfig remoteConfigManager;
    private final AppConfig.InitializedListener remoteConfigListener;
    private final SearchHistory searchHistoryManager;
    private final SearchHistory.Listener searchHistoryListener;
    private final SearchController searchManager;
    private final SuggestionSource suggestionManager;
    private final SuggestionSource.SuggestionListener suggestionListener;
    private final ThemeManager themeManager;
    private final ThemeManager.ThemeListener themeListener;
    /**
     * Scheduler that gates trend loading; when it is inactive, the work is posted to it instead of
     * run in place.
     */
    private final Scheduler threadMainPost;
    private final YoutubeProductManager youtubeProductManager;


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only stores collaborators and builds the listeners; nothing is registered or drawn until
     * onStart.
     */
    public HomePresenterImpl(
            HomeScreen screen,
            app.library.SearchController mainActivityBottomBarManager,
            PlaylistsView mainActivityManager,
            MusicTrendRepository musicTrendManager,
            AppConfig remoteConfigManager,
            SearchHistory searchHistoryManager,
            SearchController searchManager,
            SuggestionSource suggestionManager,
            ThemeManager themeManager,
            Scheduler threadMainPost,
            YoutubeProductManager youtubeProductManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityBottomBarManager, "mainActivityBottomBarManager");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(musicTrendManager, "musicTrendManager");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(searchHistoryManager, "searchHistoryManager");
        Intrinsics.checkNotNullParameter(searchManager, "searchManager");
        Intrinsics.checkNotNullParameter(suggestionManager, "suggestionManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(youtubeProductManager, "youtubeProductManager");
        this.homeScreen = screen;
        this.bottomBarManager = mainActivityBottomBarManager;
        this.mainActivityManager = mainActivityManager;
        this.musicTrendManager = musicTrendManager;
        this.remoteConfigManager = remoteConfigManager;
        this.searchHistoryManager = searchHistoryManager;
        this.searchManager = searchManager;
        this.suggestionManager = suggestionManager;
        this.themeManager = themeManager;
        this.threadMainPost = threadMainPost;
        this.youtubeProductManager = youtubeProductManager;
        this.mainActivityListener = createMainActivityListener();
        this.bottomBarListener = createBottomBarListener();
        this.musicTrendListener = createMusicTrendListener();
        this.remoteConfigListener = createRemoteConfigListener();
        this.searchHistoryListener = createSearchHistoryListener();
        this.suggestionListener = createSuggestionListener();
        this.themeListener = createThemeListener();
    }

    private final PlaylistsView.Scrollable createMainActivityListener() {
        return new PlaylistsView.Scrollable() {
            @Override // app.main2.PlaylistsView.Scrollable
            public void onItemsChanged() {
                HomePresenterImpl.this.refreshSearchEnabled();
            }
        };
    }

    private final app.library.SearchController.StateListener createBottomBarListener() {
        return new app.library.SearchController.StateListener() {
            @Override // app.library.BottomBarManager.StateListener
            public void onStateChanged() {
                HomePresenterImpl.this.refreshSearchEnabled();
            }
        };
    }

    private final MusicTrendRepository.MusicTrendListener createMusicTrendListener() {
        return new MusicTrendRepository.MusicTrendListener() {
            @Override // music.trend.MusicTrendRepository.MusicTrendListener
            public void onUpdated() {
                HomePresenterImpl.this.loadMusicTrends();
            }
        };
    }

    /**
     * Config initialization only re-evaluates trend visibility; the trend list itself is refreshed
     * by the trend listener.
     */
    private final AppConfig.InitializedListener createRemoteConfigListener() {
        return new AppConfig.InitializedListener() {
            @Override // app.config.AppConfig.InitializedListener
            public void onInitialized() {
                HomePresenterImpl.this.refreshLoading();
            }
        };
    }

    private final SearchHistory.Listener createSearchHistoryListener() {
        return new SearchHistory.Listener() {
            @Override // search.SearchHistory.Listener
            public void onChanged() {
                HomePresenterImpl.this.refreshSearchHistory();
            }
        };
    }

    /**
     * Loaded and failed suggestions both re-evaluate the search button; the query argument is not
     * used, because canSearch reads the last query from the source itself.
     */
    private final SuggestionSource.SuggestionListener createSuggestionListener() {
        return new SuggestionSource.SuggestionListener() {
            @Override // suggestion.SuggestionSource.SuggestionListener
            public void onSuggestionsLoaded(String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                HomePresenterImpl.this.refreshSearchEnabled();
            }

            @Override // suggestion.SuggestionSource.SuggestionListener
            public void onSuggestionsFailed(String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                HomePresenterImpl.this.refreshSearchEnabled();
            }
        };
    }

    private final ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override // theme.ThemeManager.ThemeListener
            public void onThemeChanged() {
                HomePresenterImpl.this.refreshTheme();
            }
        };
    }

    /**
     * The search button is off in four cases: the current text equals the last suggestion query
     * and its result is LOADING or LOADED_SUCCEEDED, the bottom bar is inactive, the text is
     * empty, or the playlists view is not showing. Example: text "rock" with last suggestion query
     * "rock" and result LOADED_SUCCEEDED gives false. The same text with any other status falls
     * through to the remaining checks, and with an active bar and a showing view it gives true.
     */
    private final boolean canSearch() {
        String query = this.suggestionManager.getLastQuery();
        String searchText = this.searchManager.getQuery();
        if (Intrinsics.areEqual(searchText, query)) {
            SearchResult.SearchResultStatus status = this.searchManager.getResult(searchText).getStatus();
            switch (status) {
                case LOADING:
                case LOADED_SUCCEEDED:
                    return false;
                default:
                    break;
            }
        }
        if (!this.bottomBarManager.isActive()) {
            return false;
        }
        // StringsKt.any with no predicate is true for any non-empty text, so text made only of
        // spaces still passes.
        if (!StringsKt.any(searchText) || !this.mainActivityManager.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * Pushes every part of the screen once. loadMusicTrends already ends in refreshLoading, so
     * trend visibility is set twice on start. When the scheduler is inactive, the trend list
     * arrives later through a posted task.
     */
    private final void refreshAll() {
        loadMusicTrends();
        refreshLoading();
        refreshSearchHistory();
        refreshSearchEnabled();
        refreshTheme();
    }

    /**
     * Trends are shown only when the product manager reports enabled and at least one trend
     * exists; for example, enabled with an empty list hides them.
     */
    private final void refreshLoading() {
        boolean isLoading = this.youtubeProductManager.isEnabled();
        List<?> musicTrendList = this.musicTrendManager.getTrends();
        boolean isEmpty = musicTrendList.isEmpty();
        this.homeScreen.setMusicTrendsVisible(isLoading && !isEmpty);
    }

    /**
     * History is deduplicated before display, and the section is hidden when nothing remains.
     */
    private final void refreshSearchHistory() {
        List<SearchQuery> unfilteredList = this.searchHistoryManager.getHistory();
        List<SearchQuery> filteredList = dedupeSearchHistory(unfilteredList);
        this.homeScreen.setSearchHistoryVisible(!filteredList.isEmpty());
        this.homeScreen.showSearchHistory(filteredList);
    }

    /**
     * Maps the theme onto the screen: background color to setThemeColor, seek bar color to
     * setThemeAccent and primary text color to setThemeStyle.
     */
    private final void refreshTheme() {
        Theme theme = this.themeManager.getTheme();
        this.homeScreen.setThemeColor(theme.getBackgroundColor());
        this.homeScreen.setThemeAccent(theme.getSeekBarColor());
        this.homeScreen.setThemeStyle(theme.getPrimaryTextColor());
    }

    private final void refreshSearchEnabled() {
        boolean canSearch = canSearch();
        this.homeScreen.setSearchEnabled(canSearch);
    }

    /**
     * Keeps only the last occurrence of each query string and returns the result reversed. A
     * repeat removes the earlier entry before the new one is appended. Example: queries a, b, a, c
     * build a, then a, b, then b, a after the repeat, then b, a, c; reversed, this gives c, a, b.
     * Each repeat rescans the kept list. The input is not changed, and an empty input gives an
     * empty list.
     */
    public final List<SearchQuery> dedupeSearchHistory(List<SearchQuery> searchHistoryList) {
        Intrinsics.checkNotNullParameter(searchHistoryList, "searchHistoryList");
        HashSet<String> queriesCache = new HashSet<>();
        ArrayList<SearchQuery> listCopy = new ArrayList<>();
        for (SearchQuery searchQuery : searchHistoryList) {
            // HashSet.add returns false when the query was seen before, which marks a repeat.
            boolean isNotRepeat = queriesCache.add(searchQuery.getQuery());
            if (!isNotRepeat) {
                List<SearchQuery> filteredList = new ArrayList<>();
                for (SearchQuery previous : listCopy) {
                    if (!Intrinsics.areEqual(previous.getQuery(), searchQuery.getQuery())) {
                        filteredList.add(previous);
                    }
                }
                listCopy.clear();
                listCopy.addAll(filteredList);
            }
            listCopy.add(searchQuery);
        }
        return CollectionsKt.reversed(listCopy);
    }

    @Override // app.home.HomePresenter
    public void onStart() {
        // Listeners are added before refreshAll, so a change that lands after the initial read
        // still reaches the screen.
        this.bottomBarManager.addStateListener(this.bottomBarListener);
        this.mainActivityManager.addItemsListener(this.mainActivityListener);
        this.musicTrendManager.addListener(this.musicTrendListener);
        this.remoteConfigManager.addListener(this.remoteConfigListener);
        this.searchHistoryManager.addListener(this.searchHistoryListener);
        this.suggestionManager.addListener(this.suggestionListener);
        this.themeManager.addListener(this.themeListener);
        refreshAll();
    }

    @Override // app.home.HomePresenter
    public void onStop() {
        // Removes each listener added in onStart, leaving the screen as last drawn, though a trend
        // task already posted can still run.
        this.bottomBarManager.removeStateListener(this.bottomBarListener);
        this.mainActivityManager.removeItemsListener(this.mainActivityListener);
        this.musicTrendManager.removeListener(this.musicTrendListener);
        this.remoteConfigManager.removeListener(this.remoteConfigListener);
        this.searchHistoryManager.removeListener(this.searchHistoryListener);
        this.suggestionManager.removeListener(this.suggestionListener);
        this.themeManager.removeListener(this.themeListener);
    }


    private final void loadMusicTrends() {
        // When the scheduler is not active, the load is posted and this call returns; the posted
        // task re-enters this method, which checks again before reading trends.
        if (!this.threadMainPost.isActive()) {
            this.threadMainPost.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    HomePresenterImpl.retryLoadMusicTrends(HomePresenterImpl.this);
                }
            });
            return;
        }
        List<MusicTrend> musicTrendList = this.musicTrendManager.getTrends();
        this.homeScreen.showMusicTrends(musicTrendList);
        // Trends that come after the start change whether the trend list is shown.
        refreshLoading();
    }

    // Re-runs loadMusicTrends once posted to the main thread
    private static final void retryLoadMusicTrends(HomePresenterImpl homePresenterImpl) {
        Intrinsics.checkNotNullParameter(homePresenterImpl, "this$0");
        homePresenterImpl.loadMusicTrends();
    }

    @Override // app.home.HomePresenter
    public void clearSearchHistory() {
        // Only clears the stored history; the shown list changes through the history listener,
        // which is registered only between onStart and onStop.
        this.searchHistoryManager.clear();
    }
}
