/*
 * Keeps a search screen in step with the search filters, the theme colors and the full-version
 * state. onStart registers the two listeners built in the constructor, then pushes the current
 * theme, filters and full-version state to the screen. onStop removes those same listeners, so
 * calls are expected in start/stop pairs. Filter changes arrive as list positions, are mapped to
 * enum values, stored in the SearchController and trigger a refresh. The load-error and cancel
 * callbacks end the refreshing indicator.
 */
package app.search4;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import fullversion.FullVersionManager;

import theme.Theme;
import theme.ThemeManager;

import app.search.SearchController;
import app.search.SearchDate;
import app.search.SearchDuration;
import app.search.SearchSort;
import app.search.SearchType;

public final class SearchPresenter implements SearchView {

    private final SearchScreen screen;
    private final FullVersionManager fullVersionManager;
    private final SearchController searchManager;
    private final ThemeManager themeManager;

    /**
     * Built once in the constructor so that onStop removes exactly the instances onStart added.
     */
    private final FullVersionManager.FullVersionListener fullVersionListener;
    private final ThemeManager.ThemeListener themeListener;

    public SearchPresenter(
            final SearchScreen screen,
            final FullVersionManager fullVersionManager,
            final SearchController searchManager,
            final ThemeManager themeManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(fullVersionManager, "fullVersionManager");
        Intrinsics.checkNotNullParameter(searchManager, "searchManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.fullVersionManager = fullVersionManager;
        this.searchManager = searchManager;
        this.themeManager = themeManager;
        this.fullVersionListener = createFullVersionListener();
        this.themeListener = createThemeListener();
    }

    private FullVersionManager.FullVersionListener createFullVersionListener() {
        return new FullVersionManager.FullVersionListener() {
            @Override
            public void onFullVersionChanged() {
                updateFullVersionState();
            }
        };
    }

    private ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                // Fetches the current theme at callback time rather than keeping a cached one.
                applyTheme(themeManager.getTheme());
            }
        };
    }

    /**
     * The premium and upgrade flags are always set to opposite values, and exactly one of the two
     * show methods runs.
     */
    private void updateFullVersionState() {
        final boolean isFull = fullVersionManager.isFullVersion();
        screen.setPremiumVisible(isFull);
        screen.setUpgradeVisible(!isFull);
        if (isFull) {
            screen.showFullVersionContent();
        } else {
            screen.showUpgradePrompt();
        }
    }

    /**
     * Copies the four filter values held by the controller onto the screen; it does not trigger a
     * refresh.
     */
    private void pushFilters() {
        final SearchDuration duration = searchManager.getDuration();
        final SearchDate date = searchManager.getDate();
        final SearchType type = searchManager.getSearchType();
        final SearchSort sort = searchManager.getSearchSort();
        screen.setDurationFilter(duration);
        screen.setTimeFilter(date);
        screen.setTypeFilter(type);
        screen.setSortOrder(sort);
    }

    /**
     * Passes three theme colors to the screen: the seek-bar color to setSelectedCount, the primary
     * text color to setResultCount and the secondary text color to setTotalCount.
     */
    private void applyTheme(final Theme theme) {
        screen.setSelectedCount(theme.getSeekBarColor());
        screen.setResultCount(theme.getPrimaryTextColor());
        screen.setTotalCount(theme.getSecondaryTextColor());
    }

    @Override
    public void onStart() {
        // Listeners go in first, then the current state is pushed so the screen matches it without
        // waiting for a change callback.
        fullVersionManager.addListener(fullVersionListener);
        themeManager.addListener(themeListener);
        applyTheme(themeManager.getTheme());
        pushFilters();
        updateFullVersionState();
    }

    @Override
    public void onStop() {
        fullVersionManager.removeListener(fullVersionListener);
        themeManager.removeListener(themeListener);
    }

    /**
     * Both load-ending callbacks only clear the refreshing indicator that setFilterPositions
     * turned on.
     */
    @Override
    public void onLoadError() {
        screen.setRefreshing(false);
    }

    @Override
    public void onLoadCancelled() {
        screen.setRefreshing(false);
    }

    /**
     * Each position is the index of an enum value in a fixed order, so (2, 3, 1, 4) selects Long,
     * LastWeek, LiveOnly and Rating. Any other index throws IllegalStateException.
     */
    @Override
    public void setFilterPositions(
            final int durationPosition,
            final int datePosition,
            final int typePosition,
            final int sortPosition
    ) {

        final SearchDuration selectedDuration;
        switch (durationPosition) {
            case 0:
                selectedDuration = SearchDuration.Default;
                break;
            case 1:
                selectedDuration = SearchDuration.Short;
                break;
            case 2:
                selectedDuration = SearchDuration.Long;
                break;
            default:
                throw new IllegalStateException("Wrong position " + durationPosition);
        }
        // Each setter runs right after its own switch. If a later position is invalid, the earlier
        // filters are already stored, but no refresh or indicator change happens.
        searchManager.setDuration(selectedDuration);

        final SearchDate selectedDate;
        switch (datePosition) {
            case 0:
                selectedDate = SearchDate.Default;
                break;
            case 1:
                selectedDate = SearchDate.LastHour;
                break;
            case 2:
                selectedDate = SearchDate.LastDay;
                break;
            case 3:
                selectedDate = SearchDate.LastWeek;
                break;
            case 4:
                selectedDate = SearchDate.LastMonth;
                break;
            case 5:
                selectedDate = SearchDate.LastYear;
                break;
            default:
                throw new IllegalStateException("Wrong position " + datePosition);
        }
        searchManager.setDate(selectedDate);

        final SearchType selectedType;
        switch (typePosition) {
            case 0:
                selectedType = SearchType.Default;
                break;
            case 1:
                selectedType = SearchType.LiveOnly;
                break;
            case 2:
                selectedType = SearchType.ChannelOnly;
                break;
            case 3:
                selectedType = SearchType.PlaylistOnly;
                break;
            default:
                throw new IllegalStateException("Wrong position " + typePosition);
        }
        searchManager.setSearchType(selectedType);

        final SearchSort selectedSort;
        switch (sortPosition) {
            case 0:
                selectedSort = SearchSort.Default;
                break;
            case 1:
                selectedSort = SearchSort.Relevance;
                break;
            case 2:
                selectedSort = SearchSort.UploadDate;
                break;
            case 3:
                selectedSort = SearchSort.ViewCount;
                break;
            case 4:
                selectedSort = SearchSort.Rating;
                break;
            default:
                throw new IllegalStateException("Wrong position " + sortPosition);
        }
        searchManager.setSearchSort(selectedSort);

        // The indicator is shown only after refresh is requested; onLoadError or onLoadCancelled
        // turn it off again.
        searchManager.refresh();
        screen.setRefreshing(true);
    }

    @Override
    public void bindActivity(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only the full-version manager receives the activity.
        fullVersionManager.bindActivity(activity);
    }

    /**
     * Sets the controller and the screen to each filter's Default value; unlike
     * setFilterPositions, it neither calls refresh nor shows the indicator.
     */
    @Override
    public void resetFilters() {
        searchManager.setDuration(SearchDuration.Default);
        searchManager.setDate(SearchDate.Default);
        searchManager.setSearchType(SearchType.Default);
        searchManager.setSearchSort(SearchSort.Default);
        screen.setDurationFilter(SearchDuration.Default);
        screen.setTimeFilter(SearchDate.Default);
        screen.setTypeFilter(SearchType.Default);
        screen.setSortOrder(SearchSort.Default);
    }
}
