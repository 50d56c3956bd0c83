/*
 * Fills the home panel under the search field: a trends list, a past-search list and a clear
 * control, all driven by a HomePresenter through the HomeScreen built in createScreen. The
 * presenter is created on first use, and creating it also asks for a trends refresh for the device
 * locale's country. onAttachedToWindow starts the presenter and onDetachedFromWindow stops it.
 * Theme calls from the presenter colour the panel, and textColor remembers the current text colour
 * so that history rows created later match the titles.
 */
package com.zalnelia.android.apps.music.main_activity_home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import java.util.List;
import java.util.Locale;

import app.factory.ServiceLocator;
import app.home.HomePresenter;
import app.home.HomePresenterImpl;
import app.home.HomeScreen;
import kotlin.Lazy;
import kotlin.LazyKt;
import music.trend.MusicTrend;
import music.trend.MusicTrendCountry;
import search.SearchQuery;
import ui.util.ViewUtils;

/**
 * Home panel of the search bar: the music trends of the user's country and the past searches with
 * their clear control. It gives way to the suggestions once a search can start. Its presenter is
 * built from the service container on first attach, started on attach and stopped on detach.
 */
public final class MainActivityHomeView extends FrameLayout {

    private final View contentView;
    private final View trendsView;
    private final LinearLayout trendListView;
    private final View historyView;
    private final LinearLayout historyListView;
    private final TextView trendsTitleView;
    private final TextView historyTitleView;
    private final TextView clearView;
    /**
     * Built on the first getPresenter call, which comes from a clear tap or from
     * onAttachedToWindow. After that the Lazy returns the same instance, so start and stop always
     * reach one presenter.
     */
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());
    /**
     * Text colour for the history rows. It starts as the layout's title colour and is replaced by
     * setThemeStyle.
     */
    private int textColor;

    public MainActivityHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.main_activity_home_view, this);
        contentView = findViewById(R.id.main_activity_home_view_content);
        trendsView = findViewById(R.id.main_activity_home_view_trends);
        trendListView = findViewById(R.id.main_activity_home_view_trend_list);
        historyView = findViewById(R.id.main_activity_home_view_history);
        historyListView = findViewById(R.id.main_activity_home_view_history_list);
        trendsTitleView = findViewById(R.id.main_activity_home_view_trends_title);
        historyTitleView = findViewById(R.id.main_activity_home_view_history_title);
        clearView = findViewById(R.id.main_activity_home_view_history_clear);
        // Read after the lookups, so rows built before any theme call use the title colour from
        // the layout.
        textColor = historyTitleView.getCurrentTextColor();
        // A clear tap can be the first call to getPresenter, and in that case it builds the
        // presenter and starts the trends refresh.
        clearView.setOnClickListener(v -> getPresenter().clearSearchHistory());
    }

    private HomePresenter getPresenter() {
        return (HomePresenter) presenter.getValue();
    }

    private HomeScreen createScreen() {
        return new HomeScreen() {
            @Override
            public void setThemeColor(int color) {
                contentView.setBackgroundColor(color);
            }

            @Override
            public void setThemeAccent(int color) {
                clearView.setTextColor(color);
            }

            @Override
            public void setThemeStyle(int style) {
                // The style is the theme's text colour.
                textColor = style;
                trendsTitleView.setTextColor(style);
                historyTitleView.setTextColor(style);
                // Rows already shown are recoloured here, and rows added later take textColor in
                // showSearchHistory. The cast holds because every row is inflated from the history
                // row layout as a TextView.
                for (int i = 0; i < historyListView.getChildCount(); i++) {
                    ((TextView) historyListView.getChildAt(i)).setTextColor(style);
                }
            }

            @Override
            public void setSearchEnabled(boolean enabled) {
                // Once a search can start, the suggestions take the place of this panel.
                contentView.setVisibility(ViewUtils.INSTANCE.toVisibility(!enabled));
            }

            @Override
            public void showSearchHistory(List<SearchQuery> searchHistoryList) {
                // The list is rebuilt from scratch on each call. An empty list leaves no rows, and
                // a query that appears twice gives two rows.
                historyListView.removeAllViews();
                for (SearchQuery searchQuery : searchHistoryList) {
                    // Inflated without a parent, so the root of the row layout must be a TextView.
                    // Its XML layout params are dropped, and addView gives it the list's default
                    // params instead.
                    TextView rowView = (TextView) inflate(getContext(), R.layout.main_activity_home_history_row_view, null);
                    rowView.setText(searchQuery.getQuery());
                    rowView.setTextColor(textColor);
                    historyListView.addView(rowView);
                }
            }

            @Override
            public void setMusicTrendsVisible(boolean visible) {
                trendsView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }

            @Override
            public void showMusicTrends(List<MusicTrend> musicTrendList) {
                // Old trend views are removed before the new ones are added, so each call shows
                // exactly the given list.
                trendListView.removeAllViews();
                for (MusicTrend musicTrend : musicTrendList) {
                    MainActivityTrendView trendView = new MainActivityTrendView(getContext());
                    // Added before setMusicTrend. When the panel is on screen, addView attaches
                    // the card, which starts its presenter before showTrend receives the trend.
                    trendListView.addView(trendView);
                    trendView.setMusicTrend(musicTrend);
                }
            }

            @Override
            public void setSearchHistoryVisible(boolean visible) {
                historyView.setVisibility(ViewUtils.INSTANCE.toVisibility(visible));
            }
        };
    }

    private HomePresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // The trends of the user's country are fetched once; the presenter shows them when they come.
        accessor.getMusicTrendRepository().refresh(MusicTrendCountry.Companion.fromCode(Locale.getDefault().getCountry()));
        // The screen is created here, once, because the presenter is built once. The arguments
        // follow the constructor's order.
        return new HomePresenterImpl(
                createScreen(),
                accessor.getLibrarySearchController(),
                accessor.getPlaylistsView(),
                accessor.getMusicTrendRepository(),
                accessor.getAppConfig(),
                accessor.getSearchHistory(),
                accessor.getSearchController(),
                accessor.getSuggestionSource(),
                accessor.getThemeManager(),
                accessor.getScheduler(),
                accessor.getYoutubeProductManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first attach this also builds the presenter and starts the trends refresh.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // onStop runs before super, so the presenter stops while the views are still attached.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
