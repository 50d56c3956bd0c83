/*
 * Turns a fetched HTML page into trend entries. parseHtml cuts the JSON data embedded in one
 * marked script element out of the page. parseDocument then reads that JSON in two passes over its
 * included array. The first pass maps image ids to thumbnail templates. The second builds a
 * MusicTrend for each song entry whose artwork id is in that map. Absent HTML, no marker or
 * invalid JSON yields an empty list. Missing fields inside a found document throw instead.
 */
package music.trend;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import lombok.SneakyThrows;

public final class MusicTrendParser {
    
    @SneakyThrows
    private List<MusicTrend> parseTracks(
            final JSONObject json,
            final Map<String, String> artworkIdToThumbnail
    ) {
        final ArrayList<MusicTrend> musicTrends = new ArrayList<>();
        // Songs and images share one included array. The type field tells them apart.
        final JSONArray data = json.getJSONArray("included");
        final int size = data.length();
        for (int i = 0; i < size; i++) {
            final JSONObject musicAppleObject = data.getJSONObject(i);

            final String id = musicAppleObject.getString("id");
            final String type = musicAppleObject.getString("type");
            // Only entries of this exact type become trends. Images and all other types are
            // skipped.
            if (!"product/playlist/song".equals(type)) {
                continue;
            }
            final JSONObject attributes = musicAppleObject.getJSONObject("attributes");
            final String title = attributes.getString("name");
            final String artistName = attributes.getString("artistName");

            // Follows relationships, artwork, data, then id. Any missing step throws JSONException
            // through @SneakyThrows.
            final String thumbnailId = musicAppleObject
                    .getJSONObject("relationships")
                    .getJSONObject("artwork")
                    .getJSONObject("data")
                    .getString("id");

            // Songs whose artwork was not found among the image entries are dropped rather than
            // given an empty thumbnail.
            final boolean contains = artworkIdToThumbnail.containsKey(thumbnailId);
            if (!contains) {
                continue;
            }
            final MusicTrend musicTrend = new MusicTrend(
                    id,
                    title,
                    artistName,
                    (String) MapsKt.getValue(artworkIdToThumbnail, thumbnailId)
            );
            musicTrends.add(musicTrend);
        }
        return musicTrends;
    }

    private JSONObject extractJson(final String body) {
        // The opening tag that marks the embedded JSON. It must match the page text exactly,
        // attributes and order included.
        final String before = "<script type=\"fastboot/shoebox\" id=\"shoebox-ember-data-store\">";

        if (!StringsKt.contains(
                body,
                before,
                false
        )) {
            return null;
        }

        // Split with limit 0 splits at every match. Element 1 is the text after the first marker,
        // up to the next marker if there is one.
        final List<String> split = new Regex(
                before
        ).split(body, 0);

        if (split.size() < 2) {
            return null;
        }

        final String rightAfter = split.get(1);

        if (!StringsKt.contains(
                rightAfter,
                "</script>",
                false
        )) {
            return null;
        }

        // Element 0 is the text before the first closing script tag, which is the raw JSON.
        final List<String> jsonSplit = new Regex(
                "</script>"
        ).split(rightAfter, 0);

        if (jsonSplit.isEmpty()) {
            return null;
        }

        final String json = jsonSplit.get(0);

        final JSONObject jsonObject;
        try {
            // Invalid JSON gives null, so parseHtml returns an empty list instead of throwing.
            jsonObject = new JSONObject(json);
        } catch (final JSONException e) {
            return null;
        }

        return jsonObject;
    }

    @SneakyThrows
    private Map<String, String> buildArtworkMap(final JSONObject json) {
        final Map<String, String> artworkIdToThumbnail = new HashMap<>();
        final JSONArray data = json.getJSONArray("included");
        final int size = data.length();
        for (int i = 0; i < size; i++) {
            final JSONObject musicAppleObject = data.getJSONObject(i);

            final String id = musicAppleObject.getString("id");
            final String type = musicAppleObject.getString("type");
            if (!"image".equals(type)) {
                continue;
            }
            final JSONObject attributes = musicAppleObject.getJSONObject("attributes");
            // The url must be present. The "{f}" format placeholder is fixed to jpg here, and the
            // {w} and {h} placeholders are left for MusicTrend.getThumbnailUrl.
            final String nonInjectedThumbnail = attributes.getString("url");
            final String thumbnail = StringsKt.replace(
                    nonInjectedThumbnail,
                    "{f}",
                    "jpg",
                    false
            );
            // A repeated image id keeps the later entry's url.
            artworkIdToThumbnail.put(id, thumbnail);
        }
        return artworkIdToThumbnail;
    }

    // <editor-fold desc="Business">

    public List<MusicTrend> parseDocument(final JSONObject jsonObject) {
        // The artwork map must be complete before songs are parsed, because each song only points
        // to its image by id.
        final Map<String, String> artworkIdToThumbnail = buildArtworkMap(jsonObject);
        return parseTracks(
                jsonObject,
                artworkIdToThumbnail
        );
    }

    @SuppressWarnings("RedundantSuppression")
    public List<MusicTrend> parseHtml(
            final String html
    ) {
        // A null page, as when the response had no body, gives an empty list.
        if (html == null) {
            return new ArrayList<>();
        }
        final JSONObject jsonObject = extractJson(html);
        if (jsonObject == null) {
            return new ArrayList<>();
        }
        return parseDocument(jsonObject);
    }

    // </editor-fold desc="Business">
}
