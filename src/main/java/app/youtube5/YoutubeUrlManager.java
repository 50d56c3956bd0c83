/*
 * Contract for converting between YouTube video ids and their music, watch, share and thumbnail
 * URLs.
 */
package app.youtube5;

import java.util.List;
import java.util.Set;

public interface YoutubeUrlManager {

    String toMusicUrl(String videoId);

    List<String> toMusicUrls(List<String> videoIds);

    boolean isYoutubeUrl(String url);

    String extractYoutubeId(String url);

    Set<String> getAllUrlVariants(String url);

    String getThumbnailUrl(String videoId);
}
