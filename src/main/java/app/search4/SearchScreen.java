/*
 * Display side of the search screen that SearchPresenter drives: setters for three counts, the
 * refreshing indicator and the four filter selections, plus visibility toggles and show calls for
 * full-version content versus the upgrade prompt.
 */
package app.search4;

import app.search.SearchDate;
import app.search.SearchDuration;
import app.search.SearchSort;
import app.search.SearchType;

public interface SearchScreen {

    void setResultCount(final int resultCount);

    void setTotalCount(final int totalCount);

    void setSelectedCount(final int selectedCount);

    void setRefreshing(final boolean refreshing);

    void setTimeFilter(final SearchDate searchDate);

    void setSortOrder(final SearchSort searchSort);

    void showFullVersionContent();

    void setPremiumVisible(final boolean visible);

    void setDurationFilter(final SearchDuration searchDuration);

    void setTypeFilter(final SearchType searchType);

    void setUpgradeVisible(final boolean visible);

    void showUpgradePrompt();
}
