/*
 * Contract for a trend source: refresh asks for data for a country, getTrends reads the current
 * list, and registered listeners are told through onUpdated when the data changes.
 */
package music.trend;

import java.util.List;

public interface MusicTrendRepository {

    void refresh(MusicTrendCountry musicTrendCountry);

    @SuppressWarnings({"WeakerAccess", "unused"})
    List<MusicTrend> getTrends();

    void addListener(MusicTrendListener listener);

    void removeListener(MusicTrendListener listener);

    interface MusicTrendListener {

        @SuppressWarnings({"WeakerAccess", "unused"})
        void onUpdated();
    }
}
