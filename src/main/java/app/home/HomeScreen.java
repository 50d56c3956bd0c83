/*
 * Display surface the home presenter updates: theme colors, search button state, search history,
 * and music trends with their visibility.
 */
package app.home;

import music.trend.MusicTrend;
import search.SearchQuery;

import java.util.List;

public interface HomeScreen {
    // Theme
    void setThemeColor(int color);

    void setThemeAccent(int color);

    void setThemeStyle(int style);

    void setSearchEnabled(boolean enabled);

    void showSearchHistory(List<SearchQuery> searchHistoryList);

    void setMusicTrendsVisible(boolean visible);

    void showMusicTrends(List<MusicTrend> musicTrendList);

    void setSearchHistoryVisible(boolean visible);
}
