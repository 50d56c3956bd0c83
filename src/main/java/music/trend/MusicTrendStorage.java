/*
 * Contract for keeping a trend list together with the time it was last saved.
 */
package music.trend;

import java.util.List;

public interface MusicTrendStorage {

    void save(List<MusicTrend> trends);

    long getLastUpdated();

    List<MusicTrend> getTrends();
}
