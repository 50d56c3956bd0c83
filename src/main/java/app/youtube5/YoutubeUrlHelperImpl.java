/*
 * Recognizes YouTube-style URLs, pulls a video id out of them, and builds URLs from ids. Each id
 * lookup asks the YoutubeApiUrlToIdManager first and falls back to the four fixed prefixes.
 * getAllUrlVariants chains isYoutubeUrl and extractYoutubeId to produce the watch, music and share
 * forms of one id.
 */
package app.youtube5;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class YoutubeUrlHelperImpl implements YoutubeUrlManager {

    private final YoutubeApiUrlToIdManager urlToIdManager;

    public YoutubeUrlHelperImpl(YoutubeApiUrlToIdManager youtubeApiUrlToIdManager) {
        this.urlToIdManager = youtubeApiUrlToIdManager;
    }

    private static final String WATCH_URL = "https://www.youtube.com/watch?v=";
    private static final String MUSIC_YOUTUBE_URL = "https://music.youtube.com/watch?v=";
    private static final String SHARE_URL = "https://youtu.be/";
    private static final String EXTERNAL_URL = "http://songs.example/yt-music/";
    private static final int VIDEO_ID_OFFSET = 0;
    private static final int VIDEO_ID_LENGTH = 11;

    @Override
    public boolean isYoutubeUrl(String url) {
        // A null url gives false; otherwise either the manager finding an id or any one prefix
        // match is enough.
        return url != null
            && (urlToIdManager.getIdFromUrl(url) != null
            || url.startsWith(WATCH_URL)
            || url.startsWith(MUSIC_YOUTUBE_URL)
            || url.startsWith(SHARE_URL)
            || url.startsWith(EXTERNAL_URL)
        );
    }

    @Override
    public String extractYoutubeId(String url) {
        String id = urlToIdManager.getIdFromUrl(url);
        if (id != null) return id;

        // replace removes every occurrence anywhere in the string, not just a leading prefix. For
        // example, SHARE_URL followed by abcdefghijkXYZ?t=5 becomes abcdefghijkXYZ?t=5, and the
        // substring keeps abcdefghijk; a shorter remainder such as abc is returned whole.
        id = url.replace(WATCH_URL, "");
        id = id.replace(MUSIC_YOUTUBE_URL, "");
        id = id.replace(SHARE_URL, "");
        id = id.replace(EXTERNAL_URL, "");

        return id.substring(
            VIDEO_ID_OFFSET,
            Math.min(id.length(), VIDEO_ID_OFFSET + VIDEO_ID_LENGTH)
        );
    }

    @Override
    public Set<String> getAllUrlVariants(String url) {
        final Set<String> variants;
        variants = new HashSet<>();

        // Non-YouTube input, null included, comes back as a one-element set holding the input
        // itself.
        if (!isYoutubeUrl(url)) {
            variants.add(url);
            return variants;
        }

        // Only three forms are produced: EXTERNAL_URL is recognized on input but never emitted.
        final String youtubeId = extractYoutubeId(url);
        variants.add(WATCH_URL + youtubeId);
        variants.add(MUSIC_YOUTUBE_URL + youtubeId);
        variants.add(SHARE_URL + youtubeId);

        return variants;
    }

    @Override
    public String toMusicUrl(String videoId) {
        return MUSIC_YOUTUBE_URL + videoId;
    }

    @Override
    public List<String> toMusicUrls(List<String> videoIds) {
        List<String> musicUrls = new ArrayList<>();
        for (String videoId : videoIds) {
            musicUrls.add(toMusicUrl(videoId));
        }
        return musicUrls;
    }

    @Override
    public String getThumbnailUrl(String videoId) {
        return String.format(
            "https://i.ytimg.com/vi/%s/hqdefault.jpg",
            videoId
        );
    }
}
