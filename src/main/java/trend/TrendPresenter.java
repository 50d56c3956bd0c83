/*
 * Lifecycle, sharing and display operations for one music trend screen.
 */
package trend;

import music.trend.MusicTrend;

public interface TrendPresenter {
    void start();

    void stop();

    void share();

    void showTrend(MusicTrend musicTrend);
}
