/*
 * Walks a playlist page's initial-data JSON down a fixed chain of renderer objects and turns each
 * playlist video entry into a YoutubeBlackApiVideo. parse descends through tabs, sections and
 * items, handing each video list it finds to parseEntries. parseEntries reads the id, title,
 * length and byline of each entry through readText. Every step uses the opt getters, so a missing
 * or mistyped node skips that branch instead of throwing.
 */
package app.youtube2;

import app.youtube.YoutubeBlackApiVideo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the videos of one playlist page out of its initial data: every playlistVideoRenderer found
 * in the playlist video lists of the browse tabs, in page order.
 */
public final class PlaylistParser {

    /**
     * Kept for callers through getPlaylistId; parse itself never reads it.
     */
    private final String playlistId;

    public PlaylistParser(String playlistId) {
        this.playlistId = playlistId;
    }

    /**
     * Returns the playlist's videos; an empty list when the page holds no playlist video list.
     */
    public List<YoutubeBlackApiVideo> parse(JSONObject rootJsonObject) {
        ArrayList<YoutubeBlackApiVideo> videos = new ArrayList<>();
        // A missing top-level node returns the list at once, and at this depth it is still empty,
        // so a page without the browse layout yields no videos rather than an error.
        JSONObject contents = rootJsonObject.optJSONObject("contents");
        if (contents == null) {
            return videos;
        }
        JSONObject browseResults = contents.optJSONObject("twoColumnBrowseResultsRenderer");
        if (browseResults == null) {
            return videos;
        }
        JSONArray tabs = browseResults.optJSONArray("tabs");
        if (tabs == null) {
            return videos;
        }
        // Every tab is searched, not only one, and results are appended in tab, section and item
        // order; nothing removes a video that appears in two lists.
        for (int tabIndex = 0; tabIndex < tabs.length(); tabIndex++) {
            JSONObject tab = tabs.optJSONObject(tabIndex);
            // Each ternary passes null downward, so a gap anywhere in the chain ends at the
            // sections null check with one continue.
            JSONObject tabRenderer = tab == null ? null : tab.optJSONObject("tabRenderer");
            JSONObject content = tabRenderer == null ? null : tabRenderer.optJSONObject("content");
            JSONObject sectionList = content == null ? null : content.optJSONObject("sectionListRenderer");
            JSONArray sections = sectionList == null ? null : sectionList.optJSONArray("contents");
            if (sections == null) {
                continue;
            }
            for (int sectionIndex = 0; sectionIndex < sections.length(); sectionIndex++) {
                JSONObject section = sections.optJSONObject(sectionIndex);
                JSONObject itemSection = section == null ? null : section.optJSONObject("itemSectionRenderer");
                JSONArray items = itemSection == null ? null : itemSection.optJSONArray("contents");
                if (items == null) {
                    continue;
                }
                for (int itemIndex = 0; itemIndex < items.length(); itemIndex++) {
                    JSONObject item = items.optJSONObject(itemIndex);
                    JSONObject videoList = item == null ? null : item.optJSONObject("playlistVideoListRenderer");
                    JSONArray entries = videoList == null ? null : videoList.optJSONArray("contents");
                    if (entries != null) {
                        videos.addAll(parseEntries(entries));
                    }
                }
            }
        }
        return videos;
    }

    /**
     * Keeps the entries that are playlistVideoRenderers with an id and a title; continuation
     * items and removed videos are skipped.
     */
    private List<YoutubeBlackApiVideo> parseEntries(JSONArray entries) {
        // Sized for the case where every entry is a video.
        ArrayList<YoutubeBlackApiVideo> videos = new ArrayList<>(entries.length());
        for (int index = 0; index < entries.length(); index++) {
            JSONObject entry = entries.optJSONObject(index);
            JSONObject renderer = entry == null ? null : entry.optJSONObject("playlistVideoRenderer");
            if (renderer == null) {
                continue;
            }
            // The empty default lets the isEmpty check reject a missing id and an empty one alike.
            String videoId = renderer.optString("videoId", "");
            String title = readText(renderer.optJSONObject("title"));
            if (videoId.isEmpty() || title == null) {
                continue;
            }
            String length = readText(renderer.optJSONObject("lengthText"));
            // A missing lengthText is read as a live stream: the length becomes the literal "LIVE"
            // and the live flag is set. For example, an entry with lengthText
            // {"simpleText":"3:45"} keeps "3:45" with the flag false.
            boolean isLive = length == null;
            // A missing byline becomes an empty owner instead of dropping the video.
            String owner = readText(renderer.optJSONObject("shortBylineText"));
            videos.add(new YoutubeBlackApiVideo(
                    videoId,
                    title,
                    isLive ? "LIVE" : length,
                    "",
                    -1L,
                    "",
                    isLive,
                    owner == null ? "" : owner
            ));
        }
        return videos;
    }

    /**
     * Text comes either as simpleText or as runs, of which only the first run's text is used.
     */
    private static String readText(JSONObject text) {
        if (text == null) {
            return null;
        }
        // simpleText wins when present, even if runs also exist. For
        // {"runs":[{"text":"Song"},{"text":" (Live)"}]} the result is "Song" alone.
        if (text.has("simpleText")) {
            return text.optString("simpleText", null);
        }
        JSONArray runs = text.optJSONArray("runs");
        // An empty runs array counts as no text, so a title given that way drops its entry.
        if (runs == null || runs.length() == 0) {
            return null;
        }
        JSONObject run = runs.optJSONObject(0);
        return run == null ? null : run.optString("text", null);
    }

    public String getPlaylistId() {
        return this.playlistId;
    }
}
