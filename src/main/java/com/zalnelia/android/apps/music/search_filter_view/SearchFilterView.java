/*
 * Wires four spinners and a few controls to a SearchPresenter through an anonymous SearchScreen.
 * That screen turns the presenter's calls into view changes. Enum filters become spinner positions
 * by ordinal, visibility flags go through ViewUtils, and the three count callbacks set colors.
 * Apply reads the four selected positions back into the presenter and quits with a refresh. Reset
 * only tells the presenter and leaves the panel open.
 */
package com.zalnelia.android.apps.music.search_filter_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.search.SearchDate;
import app.search.SearchDuration;
import app.search.SearchSort;
import app.search.SearchType;
import app.search4.SearchPresenter;
import app.search4.SearchScreen;
import app.search4.SearchView;
import kotlin.Lazy;
import kotlin.LazyKt;
import ui.util.ViewUtils;

/**
 * Search filter panel of the main screen: length, date, type and sort of the search, applied to
 * the current search at once, or reset; the filters come with the full version. Its close control
 * quits the panel without asking for a refresh; the owner decides what quitting does through the
 * QuitListener. Its presenter is built from the service container on first attach, started on
 * attach and stopped on detach.
 */
public final class SearchFilterView extends FrameLayout {

    /**
     * Told when the panel is quit; refresh is true when the results must be reloaded.
     */
    public interface QuitListener {

        void onQuit(boolean refresh);
    }

    private QuitListener quitListener;
    private final TextView titleView;
    private final View filtersView;
    private final View upgradeView;
    private final View applyView;
    private final View refreshingView;
    private final Spinner durationView;
    private final Spinner dateView;
    private final Spinner typeView;
    private final Spinner sortView;
    /**
     * Raw Lazy, so getPresenter casts its value to SearchView; the first getValue, from a click or
     * from attach, builds it.
     */
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public SearchFilterView(Context context) {
        this(context, null);
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.search_filter_view, this);
        titleView = findViewById(R.id.search_filter_view_title);
        filtersView = findViewById(R.id.search_filter_view_filters);
        upgradeView = findViewById(R.id.search_filter_view_upgrade);
        applyView = findViewById(R.id.search_filter_view_apply);
        refreshingView = findViewById(R.id.search_filter_view_refreshing);
        durationView = findViewById(R.id.search_filter_view_duration);
        dateView = findViewById(R.id.search_filter_view_date);
        typeView = findViewById(R.id.search_filter_view_type);
        sortView = findViewById(R.id.search_filter_view_sort);
        findViewById(R.id.search_filter_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any load in progress before quitting, since no refresh is asked for.
                getPresenter().onLoadCancelled();
                quit(false);
            }
        });
        applyView.setOnClickListener(v -> {
            // The positions go over as plain ints; they match the enums only while each spinner's
            // entries follow the enum's declared order, as the setSelection(ordinal()) calls below
            // also assume.
            getPresenter().setFilterPositions(
                    durationView.getSelectedItemPosition(),
                    dateView.getSelectedItemPosition(),
                    typeView.getSelectedItemPosition(),
                    sortView.getSelectedItemPosition());
            // The filters are handed to the presenter first, so the owner's refresh sees the new
            // values.
            quit(true);
        });
        findViewById(R.id.search_filter_view_reset).setOnClickListener(v -> getPresenter().resetFilters());
    }

    public void setQuitListener(QuitListener quitListener) {
        this.quitListener = quitListener;
    }

    private void quit(boolean refresh) {
        if (quitListener != null) {
            quitListener.onQuit(refresh);
        }
    }

    private SearchView getPresenter() {
        return (SearchView) presenter.getValue();
    }

    /**
     * Called once, inside createPresenter, so there is only ever one screen for the presenter.
     */
    private SearchScreen createScreen() {
        return new SearchScreen() {
            // The presenter passes the theme's colours through the three counts.
            @Override
            public void setResultCount(int resultCount) {
                titleView.setTextColor(resultCount);
            }

            @Override
            public void setTotalCount(int totalCount) {
                // Colors the whole panel, not one of its children.
                SearchFilterView.this.setBackgroundColor(totalCount);
            }

            @Override
            public void setSelectedCount(int selectedCount) {
                ((TextView) applyView).setTextColor(selectedCount);
            }

            @Override
            public void setRefreshing(boolean refreshing) {
                refreshingView.setVisibility(ViewUtils.INSTANCE.toVisibility(refreshing));
            }

            @Override
            public void setTimeFilter(SearchDate searchDate) {
                // Selection is by ordinal: the enum's third constant selects spinner row 2.
                dateView.setSelection(searchDate.ordinal());
            }

            @Override
            public void setSortOrder(SearchSort searchSort) {
                sortView.setSelection(searchSort.ordinal());
            }

            @Override
            public void showFullVersionContent() {
                // Only enables Apply; the filters and upgrade blocks are shown or hidden
                // separately through setPremiumVisible and setUpgradeVisible.
                applyView.setEnabled(true);
            }

            @Override
            public void setPremiumVisible(boolean visible) {
                // Shows or hides the whole block of filter spinners.
                filtersView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void setDurationFilter(SearchDuration searchDuration) {
                durationView.setSelection(searchDuration.ordinal());
            }

            @Override
            public void setTypeFilter(SearchType searchType) {
                typeView.setSelection(searchType.ordinal());
            }

            @Override
            public void setUpgradeVisible(boolean visible) {
                upgradeView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void showUpgradePrompt() {
                // Disables Apply, so the filters cannot be applied.
                applyView.setEnabled(false);
            }
        };
    }

    private SearchView createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new SearchPresenter(
                createScreen(),
                accessor.getFullVersionManager(),
                accessor.getSearchController(),
                accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onStart runs before bindActivity, and binding is skipped when the context is not an
        // Activity.
        getPresenter().onStart();
        if (getContext() instanceof Activity) {
            getPresenter().bindActivity((Activity) getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is stopped before the superclass detach; nothing here unbinds the
        // activity.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
