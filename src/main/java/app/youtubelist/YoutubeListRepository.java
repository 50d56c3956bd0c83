/*
 * Contract for storing list caches by id, with a single lookup and a bulk merge.
 */
package app.youtubelist;

import java.util.Map;

public interface YoutubeListRepository {
    YoutubeListCache findList(String listId);
    void putAll(Map<String, YoutubeListCache> listIdToYoutubeList);
}
