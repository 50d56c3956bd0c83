/*
 * Keeps the suggestion list on a SuggestionsScreen in step with five sources: playlists-view
 * refreshes, bottom-bar state, search progress, the suggestion source and the theme. Every event
 * except a theme change leads to loadSuggestions. That method rereads all state instead of using
 * the event's argument, so events may arrive in any order or repeat without harm. Theme changes
 * only recolor the screen. The listener objects are built once in the constructor, added by start,
 * and removed again by stop.
 */
package app.main.suggestions;

import app.library.SearchController.StateListener;

import app.main2.PlaylistsView;

import app.search.SearchController;
import app.search.SearchController.SearchControllerListener;

import app.search.suggestion.SuggestionItem;

import theme.Theme;
import theme.ThemeManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import search.suggest.SearchSuggestion;

import suggestion.SuggestionResult;
import suggestion.SuggestionSource;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionsScreenPresenter implements Lifecycle {

    private final app.library.SearchController bottomBarManager;
    private final SuggestionsScreen screen;
    private final SearchController searchManager;
    private final SuggestionSource suggestionManager;
    private final PlaylistsView mainActivityManager;
    private final ThemeManager themeManager;
    private final SearchControllerListener searchListener;

    /**
     * Each listener is kept in a final field so that stop hands each manager the same instance
     * that start registered.
     */
    private final StateListener bottomBarListener;
    private final PlaylistsView.Dismissible mainActivityListener;
    private final ThemeManager.ThemeListener themeListener;
    private final SuggestionSource.SuggestionListener suggestionListener;

    public SuggestionsScreenPresenter(final SuggestionsScreen screen, final PlaylistsView mainActivityManager, final app.library.SearchController mainActivityBottomBarManager, final SearchController searchManager, final SuggestionSource suggestionManager, final ThemeManager themeManager) {
        super();
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(mainActivityBottomBarManager, "mainActivityBottomBarManager");
        Intrinsics.checkNotNullParameter(searchManager, "searchManager");
        Intrinsics.checkNotNullParameter(suggestionManager, "suggestionManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.bottomBarManager = mainActivityBottomBarManager;
        this.searchManager = searchManager;
        this.suggestionManager = suggestionManager;
        this.themeManager = themeManager;
        // Creating the listeners registers nothing, so the presenter receives no events until
        // start is called.
        this.mainActivityListener = this.createMainActivityListener();
        this.bottomBarListener = this.createBottomBarListener();
        this.searchListener = this.createSearchListener();
        this.suggestionListener = this.createSuggestionListener();
        this.themeListener = this.createThemeListener();
    }

    private PlaylistsView.Dismissible createMainActivityListener() {
        return new PlaylistsView.Dismissible() {
            @Override
            public void onRefresh() {
                SuggestionsScreenPresenter.this.loadSuggestions();
            }
        };
    }

    private StateListener createBottomBarListener() {
        return new StateListener() {
            @Override
            public void onStateChanged() {
                SuggestionsScreenPresenter.this.loadSuggestions();
            }
        };
    }

    private SearchControllerListener createSearchListener() {
        return new SearchController.SearchControllerListener() {

            // A search that starts for the current suggestion query makes shouldShowSuggestions
            // hide the list while that search is LOADING.
            @Override
            public void onSearchStarted(final String s) {
                Intrinsics.checkNotNullParameter(s, "query");
                SuggestionsScreenPresenter.this.loadSuggestions();
            }

            // Completion reloads too, since a failed search makes suggestions visible again.
            @Override
            public void onSearchCompleted(final String s) {
                Intrinsics.checkNotNullParameter(s, "query");
                SuggestionsScreenPresenter.this.loadSuggestions();
            }
        };
    }

    private SuggestionSource.SuggestionListener createSuggestionListener() {
        return new SuggestionSource.SuggestionListener() {

            // Success and failure both cause a full reload; the query argument is only
            // null-checked, because loadSuggestions reads the last query itself.
            @Override
            public void onSuggestionsLoaded(final String s) {
                Intrinsics.checkNotNullParameter(s, "query");
                SuggestionsScreenPresenter.this.loadSuggestions();
            }

            @Override
            public void onSuggestionsFailed(final String s) {
                Intrinsics.checkNotNullParameter(s, "query");
                SuggestionsScreenPresenter.this.loadSuggestions();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {

            @Override
            public void onThemeChanged() {
                SuggestionsScreenPresenter.this.applyTheme();
            }
        };
    }

    /**
     * Decides visibility for query s. A search for exactly s whose status is LOADING or
     * LOADED_SUCCEEDED hides the suggestions; any other status falls through. After that, a blank
     * s is always hidden. A non-blank s is shown when the bottom bar is active, and otherwise only
     * if the playlists view is showing. Example: s = "rock" while the search for "rock" is still
     * loading gives false; if that search ended in another status and the bar is active, it gives
     * true.
     */
    private boolean shouldShowSuggestions(final String s) {
        final String query = this.searchManager.getQuery();
        if (Intrinsics.areEqual(query, s)) {
            switch (this.searchManager.getResult(query).getStatus()) {
                case LOADING:
                case LOADED_SUCCEEDED:
                    return false;
                default:
                    break;
            }
        }
        final boolean active = this.bottomBarManager.isActive();
        if (!active && StringsKt.isBlank(s)) {
            return false;
        }
        if (active && !StringsKt.isBlank(s)) {
            return true;
        }

        // Reached only for an active bar with a blank s, which is always false, or for an inactive
        // bar with a non-blank s, where the result rests on isShowing.
        return this.mainActivityManager.isShowing() && !StringsKt.isBlank(s);
    }

    /**
     * Lets start bring both the color and the list up to date, since events from before
     * registration were not seen.
     */
    private void refresh() {
        this.applyTheme();
        this.loadSuggestions();
    }

    /**
     * Example: last query "ro" with suggestions ["rock", "rome"] shows two items in that order,
     * each pairing "ro" with its own text.
     */
    private void loadSuggestions() {
        final String lastQuery = this.suggestionManager.getLastQuery();
        if (!this.shouldShowSuggestions(lastQuery)) {
            this.screen.hideSuggestions();
            return;
        }
        final SuggestionResult result = this.suggestionManager.getResult(lastQuery);
        List<SuggestionItem> list = new ArrayList<>();
        for (final String query : result.getSuggestions()) {
            list.add(new SuggestionItem(new SearchSuggestion(lastQuery, query)));
        }
        // An empty result still calls showSuggestions, with an empty list, instead of hiding.
        this.screen.showSuggestions(CollectionsKt.toList(list));
    }

    private void applyTheme() {
        final Theme theme = this.themeManager.getTheme();
        this.screen.setThemeColor(theme.getBackgroundColor());
    }

    /**
     * Listeners are added before refresh, so a change that lands after the initial read still
     * triggers another reload.
     */
    @Override
    public void start() {
        this.mainActivityManager.addRefreshListener(this.mainActivityListener);
        this.bottomBarManager.addStateListener(this.bottomBarListener);
        this.searchManager.addListener(this.searchListener);
        this.suggestionManager.addListener(this.suggestionListener);
        this.themeManager.addListener(this.themeListener);
        this.refresh();
    }

    /**
     * Only detaches the listeners; the screen is left as last drawn, neither hidden nor cleared.
     */
    @Override
    public void stop() {
        this.mainActivityManager.removeRefreshListener(this.mainActivityListener);
        this.bottomBarManager.removeStateListener(this.bottomBarListener);
        this.searchManager.removeListener(this.searchListener);
        this.suggestionManager.removeListener(this.suggestionListener);
        this.themeManager.removeListener(this.themeListener);
    }
}
