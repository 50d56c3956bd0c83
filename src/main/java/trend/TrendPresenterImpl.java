/*
 * Fills a trend screen with the current trend and theme colours, and turns a trend into a search.
 * start subscribes to theme changes and paints the colours at once; stop unsubscribes. showTrend
 * stores the trend that share later reads.
 */
package trend;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

import app.main2.PlaylistsView;
import app.search.SearchController;
import music.trend.MusicTrend;

public final class TrendPresenterImpl implements TrendPresenter {
    private final TrendView screen;
    private final PlaylistsView mainActivityManager;
    private final SearchController searchManager;
    private final ThemeManager themeManager;
    /**
     * Built once in the constructor so that stop removes the very instance start added.
     */
    private final ThemeManager.ThemeListener themeListener;
    private MusicTrend trend;

    public TrendPresenterImpl(TrendView screen, PlaylistsView mainActivityManager, SearchController searchManager, ThemeManager themeManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityManager, "mainActivityManager");
        Intrinsics.checkNotNullParameter(searchManager, "searchManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.mainActivityManager = mainActivityManager;
        this.searchManager = searchManager;
        this.themeManager = themeManager;
        this.themeListener = this.createThemeListener();
    }

    /**
     * Repaints only the colours; title, artist and thumbnail stay as showTrend set them.
     */
    public static final void onThemeChanged(TrendPresenterImpl trendPresenterImplementation) {
        trendPresenterImplementation.updateScreen();
    }

    private final ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            public void onThemeChanged() {
                TrendPresenterImpl.onThemeChanged(TrendPresenterImpl.this);
            }
        };
    }

    private final void updateScreen() {
        Theme theme = this.themeManager.getTheme();
        this.screen.setBackgroundColor(theme.getBackgroundColor());
        this.screen.setTextColor(theme.getPrimaryTextColor());
    }

    public void start() {
        this.themeManager.addListener(this.themeListener);
        // Painting right after subscribing gives the screen the current theme without waiting for
        // a change event.
        this.updateScreen();
    }

    public void stop() {
        this.themeManager.removeListener(this.themeListener);
    }

    public void share() {
        MusicTrend trend = this.trend;
        // Before any showTrend call the trend is null and share does nothing.
        if (trend != null) {
            // Example: title Song and artist Band give the query Song - Band. It goes first to the
            // playlists view text and then to the search controller.
            String query = trend.getTitle() + " - " + trend.getArtistName();
            this.mainActivityManager.notifyTextChanged(query);
            this.searchManager.search(query, false);
        }
    }

    public void showTrend(MusicTrend musicTrend) {
        Intrinsics.checkNotNullParameter(musicTrend, "musicTrend");
        this.trend = musicTrend;
        this.screen.setTitle(musicTrend.getTitle());
        this.screen.setArtist(musicTrend.getArtistName());
        this.screen.setThumbnail(MusicTrend.getThumbnailUrl(musicTrend, 0, 0, 3, null));
    }
}
