/*
 * Extracts a video id by trying two anchored patterns on the trimmed link. The first is for watch
 * pages with a v parameter; the second is for path-style links where the id follows the host or a
 * fixed path segment. Group 1 of the first match is returned.
 */
package app.youtube5;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the video id out of the YouTube link forms the API knows: watch pages (www, m, music),
 * youtu.be share links, and embed, shorts and live paths. Anything else gives null.
 */
public final class YoutubeApiUrlToIdManager {

    /**
     * v must follow ? or &, so ?v=... and ?list=x&v=... match but ?xv=... does not; the id must be
     * exactly 11 characters followed by the end, & or #.
     */
    private static final Pattern WATCH_PATTERN = Pattern.compile(
        "^(?:https?://)?(?:www\\.|m\\.|music\\.)?youtube\\.com/watch\\?(?:.*&)?v=([A-Za-z0-9_-]{11})(?:[&#].*)?$"
    );

    private static final Pattern PATH_PATTERN = Pattern.compile(
        "^(?:https?://)?(?:(?:www\\.|m\\.|music\\.)?youtube\\.com/(?:embed|shorts|live|v)/|youtu\\.be/)([A-Za-z0-9_-]{11})(?:[/?&#].*)?$"
    );

    /**
     * Returns the 11-character video id of the link, or null when the link is not a YouTube video
     * link.
     */
    public String getIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        // Surrounding whitespace from pasted text would otherwise break the ^ and $ anchors.
        String trimmed = url.trim();
        Matcher watch = WATCH_PATTERN.matcher(trimmed);
        if (watch.matches()) {
            return watch.group(1);
        }
        Matcher path = PATH_PATTERN.matcher(trimmed);
        if (path.matches()) {
            return path.group(1);
        }
        return null;
    }
}
