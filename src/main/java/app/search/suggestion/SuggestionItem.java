/*
 * Wraps one SearchSuggestion so the suggestion adapter delegate can pick it out by type.
 */
package app.search.suggestion;

import search.suggest.SearchSuggestion;

public final class SuggestionItem {

    private final SearchSuggestion suggestion;

    public SuggestionItem(SearchSuggestion suggestion) {
        this.suggestion = suggestion;
    }

    public final SearchSuggestion getSuggestion() {
        return suggestion;
    }
}
