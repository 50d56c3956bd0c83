/*
 * Parses a channel's browse-page JSON into a value pairing a channel ID with a list of videos.
 * Companion.fromJson is the entry point. parseVideoList walks a fixed path of tabs and sections to
 * each grid or horizontal list, parseVideoArray turns that list's items into videos, and
 * parseVideo builds one video per gridVideoRenderer entry, skipping entries that lack required
 * fields. parseViewCount converts a localized view-count label into a number. Missing keys along
 * the required paths make the org.json getters throw JSONException, which propagates out of
 * fromJson.
 */
package app.youtube;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import lombok.SneakyThrows;

public final class ChannelVideos {

    public static final Companion Companion = new Companion(null);
    private final String channelId;
    private final List<YoutubeBlackApiVideo> videos;

    public ChannelVideos(String channelId, List<YoutubeBlackApiVideo> youtubeBlackApiVideos) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(youtubeBlackApiVideos, "youtubeBlackApiVideos");
        this.channelId = channelId;
        this.videos = youtubeBlackApiVideos;
    }

    public final List<YoutubeBlackApiVideo> getVideos() {
        return this.videos;
    }

    /**
     * Equality uses both channelId and the video list, so two results are equal only when their
     * lists hold equal videos in the same order.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChannelVideos)) {
            return false;
        }
        ChannelVideos channelVideos = (ChannelVideos) object;
        if (!Intrinsics.areEqual(this.channelId, channelVideos.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videos, channelVideos.videos)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with multiplier 31, matching the fields compared in
        // equals.
        return this.channelId.hashCode() * 31 + this.videos.hashCode();
    }

    @Override
    public String toString() {
        return "YoutubeBlackApiChannelVideos(channelId=" + this.channelId + ", youtubeBlackApiVideos=" + this.videos + ")";
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one, and
         * the static Companion field is built through it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @SneakyThrows
        private final YoutubeBlackApiVideo parseVideo(JSONObject json) {
            if (!json.has("gridVideoRenderer")) {
                return null;
            }
            JSONObject content = json.getJSONObject("gridVideoRenderer");
            String videoId = content.getString("videoId");
            JSONObject title = content.getJSONObject("title");
            String titleText;

            // The title comes from simpleText when present, otherwise from the first element of
            // runs; with neither, the entry is dropped.
            if (title.has("simpleText")) {
                titleText = title.getString("simpleText");
            } else {

                if (title.has("runs")) {
                    titleText = title.getJSONArray("runs").getJSONObject(0).getString("text");
                } else {
                    titleText = null;
                }

                if (titleText == null) {
                    return null;
                }
            }

            // -1 marks an unknown view count. It remains when viewCountText or its simpleText is
            // absent, and for every live entry.
            long viewCount = -1L;
            String length;
            String publishedDate;
            boolean isLive;

            // An entry with thumbnailOverlays is treated as a normal upload, and only its first
            // overlay is inspected. Without the key, the else branch marks the entry live with
            // length "LIVE" and an empty date.
            if (content.has("thumbnailOverlays")) {
                JSONObject timeStatusOverlay = content.getJSONArray("thumbnailOverlays").getJSONObject(0);
                if (!timeStatusOverlay.has("thumbnailOverlayTimeStatusRenderer")) {
                    return null;
                }


                JSONObject timeStatusOverlay_text = timeStatusOverlay.getJSONObject("thumbnailOverlayTimeStatusRenderer")
                        .getJSONObject("text");

                // The duration label follows the same simpleText-then-first-run rule as the title.
                if (timeStatusOverlay_text.has("simpleText")) {

                    length = timeStatusOverlay_text.getString("simpleText");
                } else {
                    if (timeStatusOverlay_text.has("runs")) {

                        length = timeStatusOverlay_text.getJSONArray("runs").getJSONObject(0).getString("text");

                    } else {
                        length = null;
                    }

                    if (length == null) {
                        return null;
                    }
                }
                isLive = false;

                if (content.has("viewCountText")) {
                    JSONObject viewCount_JsonObject = content.getJSONObject("viewCountText");
                    if (viewCount_JsonObject.has("simpleText")) {
                        String viewCountTextJSONObject_simpleText = viewCount_JsonObject.getString("simpleText");
                        Intrinsics.checkNotNullExpressionValue(viewCountTextJSONObject_simpleText, "viewCountTextJSONObject.getString(\"simpleText\")");
                        // For example, the label "1,234 views" becomes 1234 through
                        // parseViewCount.
                        viewCount = parseViewCount(viewCountTextJSONObject_simpleText);
                    }
                }
                // A missing publishedTimeText, or one without simpleText, yields an empty date
                // rather than dropping the entry.
                if (content.has("publishedTimeText")) {
                    JSONObject publishedTimeText = content.getJSONObject("publishedTimeText");
                    if (publishedTimeText.has("simpleText")) {
                        publishedDate = publishedTimeText.getString("simpleText");
                    } else publishedDate = "";
                } else {
                    publishedDate = "";
                }
            } else {
                length = "LIVE";
                publishedDate = "";
                isLive = true;
            }
            String description = "";
            // Only the first run of the description snippet is used; a snippet without runs
            // throws.
            if (content.has("descriptionSnippet")) {
                JSONObject descriptionSnippet = content.getJSONObject("descriptionSnippet");
                description = descriptionSnippet.getJSONArray("runs").getJSONObject(0).getString("text");
            }
            Intrinsics.checkNotNullExpressionValue(videoId, "videoId");
            Intrinsics.checkNotNullExpressionValue(titleText, "title");
            Intrinsics.checkNotNull(length);
            Intrinsics.checkNotNull(publishedDate);
            Intrinsics.checkNotNull(description);
            // The last constructor argument is always an empty string here.
            return new YoutubeBlackApiVideo(videoId, titleText, length, publishedDate, viewCount, description, isLive, "");
        }

        /**
         * Follows contents, then twoColumnBrowseResultsRenderer, then tabs. A missing contents or
         * tabs key returns an empty list, but a missing twoColumnBrowseResultsRenderer throws.
         * Videos from all tabs and sections are appended in document order with no de-duplication.
         */
        @SneakyThrows
        private final List<YoutubeBlackApiVideo> parseVideoList(JSONObject json) {
            ArrayList<YoutubeBlackApiVideo> videos = new ArrayList<>();
            if (!json.has("contents")) {
                return videos;
            }
            JSONObject contents = json.getJSONObject("contents")
                    .getJSONObject("twoColumnBrowseResultsRenderer");
            if (!contents.has("tabs")) {
                return videos;
            }
            JSONArray tabs = contents.getJSONArray("tabs");
            int length = tabs.length();
            for (int tabIndex = 0; tabIndex < length; tabIndex++) {
                JSONObject tab = tabs.getJSONObject(tabIndex);

                // Tabs without tabRenderer, or without content, are skipped silently.
                if (tab.has("tabRenderer")) {
                    JSONObject tab_objs = tab.getJSONObject("tabRenderer");

                    if (tab_objs.has("content")) {
                        JSONObject sectionListRenderer = tab_objs.getJSONObject("content")
                                .getJSONObject("sectionListRenderer");
                        JSONArray contents2 = sectionListRenderer.getJSONArray("contents");

                        int tabs2Length = contents2.length();
                        for (int i2 = 0; i2 < tabs2Length; i2++) {
                            // Only the first entry of each itemSectionRenderer's contents is
                            // examined; later entries in the same section are ignored.
                            JSONObject sectionItem = contents2.getJSONObject(i2)
                                    .getJSONObject("itemSectionRenderer")
                                    .getJSONArray("contents")
                                    .getJSONObject(0);
                            JSONObject gridRenderer;
                            // A shelf wraps its list: its gridRenderer is preferred,
                            // horizontalListRenderer is the fallback, and a shelf with neither is
                            // skipped. A section without a shelf must carry gridRenderer directly.
                            // Both list kinds are read through the same "items" array.
                            if (sectionItem.has("shelfRenderer")) {
                                sectionItem = sectionItem.getJSONObject("shelfRenderer")
                                        .getJSONObject("content");
                                if (!sectionItem.has("gridRenderer")) {
                                    if (!sectionItem.has("horizontalListRenderer")) {
                                        continue;
                                    } else {
                                        gridRenderer = sectionItem.getJSONObject("horizontalListRenderer");
                                    }
                                } else {
                                    gridRenderer = sectionItem.getJSONObject("gridRenderer");
                                }
                            } else {
                                if (sectionItem.has("gridRenderer")) {
                                    gridRenderer = sectionItem.getJSONObject("gridRenderer");
                                } else {
                                    continue;
                                }
                            }
                            JSONArray items = gridRenderer.getJSONArray("items");
                            Intrinsics.checkNotNullExpressionValue(items, "items");
                            videos.addAll(parseVideoArray(items));
                        }
                    }
                }
            }
            return videos;
        }

        @SneakyThrows
        private final List<YoutubeBlackApiVideo> parseVideoArray(JSONArray array) {
            int length = array.length();
            ArrayList<YoutubeBlackApiVideo> videos = new ArrayList<>(length);
            for (int index = 0; index < length; index++) {
                JSONObject item = array.getJSONObject(index);
                Intrinsics.checkNotNullExpressionValue(item, "item");
                YoutubeBlackApiVideo video = parseVideo(item);
                if (video != null) {
                    videos.add(video);
                }
            }
            return videos;
        }

        /**
         * Public entry point. channelId is stored as given and is not checked against the JSON.
         */
        public final ChannelVideos fromJson(String channelId, JSONObject json) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            Intrinsics.checkNotNullParameter(json, "json");
            return new ChannelVideos(channelId, parseVideoList(json));
        }

        /**
         * Converts a view label to a count. Trace for "1,234 views": the word removals leave
         * "1,234 ", commas and dots are stripped to give "1234 ", whitespace removal gives "1234",
         * and parseLong returns 1234. Every replacement is case-sensitive.
         */
        public final long parseViewCount(String raw) {
            Intrinsics.checkNotNullParameter(raw, "views");
            // "vues" and "views" are removed before "vue" and "view" so that plural forms leave no
            // stray "s". This matters for the "No" and "Aucune" checks below, which run before
            // non-digits are filtered out: "No views" must reduce to "No", not "Nos".
            String handledRaw = StringsKt.replace(
                    StringsKt.replace(
                            StringsKt.replace(
                                    StringsKt.replace(
                                            StringsKt.replace(
                                                    StringsKt.replace(raw,
                                                            "vues", "", false)
                                                    , "views", "", false)
                                            , "vue", "", false)
                                    , "view", "", false)
                            , ",", "", false)
                    , ".", "", false);

            Regex regex_ = new Regex("\\s");
            handledRaw = regex_.replace(handledRaw, "");

            // The whitespace regex does not match non-breaking spaces, so they are removed here. A
            // count using a non-breaking space as the thousands separator, such as 1 234 vues,
            // still becomes "1234".
            handledRaw = StringsKt.replace(handledRaw, "\u00a0", "", false);

            // Labels meaning none, such as "No views" or "Aucune vue", reduce to exactly "No" or
            // "Aucune" and give 0.
            if (Intrinsics.areEqual("No", handledRaw)) {
                return 0;
            }
            if (Intrinsics.areEqual("Aucune", handledRaw)) {
                return 0;
            }
            // Trims characters with a code at or below space from both ends: i advances from the
            // front until a non-blank is found, then length shrinks from the back. An empty
            // result, for example from the bare label "views", gives 0.
            int length = handledRaw.length() - 1;
            int i = 0;
            boolean z = false;
            while (i <= length) {

                boolean isSpace = Intrinsics.compare((int) handledRaw.charAt(!z ? i : length),
                        (int) ' ') <= 0;
                if (!z) {
                    if (!isSpace) {
                        z = true;
                    } else {
                        i++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    length--;
                }
            }
            if (Intrinsics.areEqual("", handledRaw.subSequence(i, length + 1).toString())) {
                return 0;
            }

            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String giantString = handledRaw;
            giantString = giantString.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(giantString, "this as java.lang.String).toLowerCase(locale)");

            // Keeps only digits and dots. Dots were already removed above, so in practice only
            // digits remain; "#1234" becomes "1234".
            regex_ = new Regex("[^\\d.]");
            giantString = regex_.replace(giantString, "");

            int length2 = giantString.length() - 1;

            boolean z2 = false;

            int i2 = 0;

            // Trims the filtered string again by the same rule. If nothing is left, as with a
            // label containing no digits at all, the result is 0.
            while (i2 <= length2) {

                boolean isNotCharacter  = Intrinsics.compare((int) giantString.charAt(
                        !z2 ? i2 : length2)
                        , (int) ' ') <= 0;

                if (!z2) {
                    if (!isNotCharacter) {
                        z2 = true;
                    } else {
                        i2++;
                    }
                } else if (!isNotCharacter) {
                    break;
                } else {
                    length2--;
                }
            }

            String giantString_2 = giantString.subSequence(i2, length2 + 1).toString();

            if (Intrinsics.areEqual("", giantString_2)) {
                return 0;
            }

            // A digit string too long for a long makes parseLong throw NumberFormatException,
            // which is not caught here.
            return Long.parseLong(giantString_2);
        }

    }
}
