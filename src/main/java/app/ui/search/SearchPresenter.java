/*
 * Events the search bar view sends: clicks, query updates, and start and stop.
 */
package app.ui.search;

import search.SearchQuery;

public interface SearchPresenter {

    void onSearchClick();

    void onSearchHistoryChanged(SearchQuery searchQuery);

    void onStart();

    void onStop();
}
