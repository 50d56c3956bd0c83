/*
 * Stores search results keyed by their query together with their duration.
 */
package app.search;

public interface SearchCache {
    void put(SearchResult searchResult);
    SearchResult get(String query, SearchDuration duration);
    boolean contains(String query, SearchDuration duration);
    void clear();
}
