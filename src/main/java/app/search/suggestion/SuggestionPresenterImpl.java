/*
 * Drives a SuggestionView: while started it colors the screen from the current theme, it stores
 * the suggestion last clicked, and it opens and runs searches for that suggestion. onStart
 * registers a theme listener and applies the theme at once, and onStop unregisters it, so theme
 * changes reach the screen only between those two calls.
 */
package app.search.suggestion;

import app.main2.PlaylistsView;
import app.search.SearchController;
import search.suggest.SearchSuggestion;
import theme.Theme;
import theme.ThemeManager;

public final class SuggestionPresenterImpl implements SuggestionPresenter {

    /**
     * Null until onSuggestionClicked runs; onSubmit and onSuggestionOpened dereference it, so each
     * needs a prior click.
     */
    private SearchSuggestion currentSuggestion;

    private final SuggestionView screen;
    private final PlaylistsView mainActivityManager;
    private final SearchController searchManager;
    private final ThemeManager themeManager;

    /**
     * Stored so that onStop removes the very instance onStart added.
     */
    private final ThemeManager.ThemeListener themeListener;

    public SuggestionPresenterImpl(
            SuggestionView screen,
            PlaylistsView mainActivityManager,
            SearchController searchManager,
            ThemeManager themeManager
    ) {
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
                refreshTheme();
            }
        };
    }

    private void refreshTheme() {
        applyTheme();
    }

    private void applyTheme() {
        Theme theme = themeManager.getTheme();
        screen.setPrimaryColor(theme.getPrimaryTextColor());
        // The theme's seek bar color doubles as the suggestion accent.
        screen.setAccentColor(theme.getSeekBarColor());
    }

    @Override
    public void onStart() {
        themeManager.addListener(themeListener);
        refreshTheme();
    }

    @Override
    public void onStop() {
        themeManager.removeListener(themeListener);
    }

    @Override
    public void onSubmit() {
        mainActivityManager.openSearch(
                currentSuggestion.getSuggestion()
        );
        searchManager.search(
                currentSuggestion.getSuggestion(),
                false
        );
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion suggestion) {
        currentSuggestion = suggestion;
        // The text shown is the full suggestion, but the cursor index is the typed query's length:
        // query rock with suggestion rock music puts the cursor at 4.
        screen.setQuery(
                suggestion.getSuggestion(),
                suggestion.getQuery().length()
        );
    }

    @Override
    public void onSuggestionOpened() {
        mainActivityManager.openSearch(
                currentSuggestion.getSuggestion()
        );
    }
}
