/*
 * Contract for running searches. It holds the query and its type, sort, date and duration filters,
 * returns the result for a query, and tells listeners when a search starts and when it completes.
 */
package app.search;

public interface SearchController {
    SearchType getSearchType();
    SearchResult getResult(String query);
    SearchSort getSearchSort();
    String getQuery();
    interface SearchControllerListener {
        void onSearchStarted(String query);
        void onSearchCompleted(String query);
    }

    void removeListener(SearchControllerListener searchControllerListener);

    void refresh();
    void setSearchType(SearchType searchType);
    SearchDuration getDuration();
    void setDuration(SearchDuration duration);
    void addListener(SearchControllerListener searchControllerListener);
    void setSearchSort(SearchSort searchSort);
    void setDate(SearchDate searchDate);
    void setQuery(String query);
    SearchDate getDate();
    /**
     * When refresh is true, a new fetch is requested even if a result is already present.
     */
    void search(String query, boolean refresh);
}
