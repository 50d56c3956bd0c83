/*
 * Suggestion source keyed by query string: update a query's cache, read its result, and hear
 * per-query load or failure.
 */
package suggestion;

public interface SuggestionSource {
    boolean updateCache(String query, boolean force);

    void addListener(SuggestionListener suggestionListener);

    String getLastQuery();

    SuggestionResult getResult(String query);

    void removeListener(SuggestionListener suggestionListener);

    public interface SuggestionListener {
        void onSuggestionsFailed(String query);

        void onSuggestionsLoaded(String query);
    }
}
