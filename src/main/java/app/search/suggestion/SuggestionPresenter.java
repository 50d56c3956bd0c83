package app.search.suggestion;

import search.suggest.SearchSuggestion;

/** Presents a search suggestion and handles the actions on it. */
public interface SuggestionPresenter {

    void onStart();

    void onStop();

    void onSubmit();

    /**
     * Must run before onSubmit or onSuggestionOpened, which read the stored suggestion.
     */
    void onSuggestionClicked(final SearchSuggestion suggestion);

    void onSuggestionOpened();
}
