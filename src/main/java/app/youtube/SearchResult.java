/*
 * Turns a search response JSON object into a SearchResult. SearchParser.parse walks contents,
 * twoColumnSearchResultsRenderer, primaryContents, sectionListRenderer and contents, and inside
 * each itemSectionRenderer it hands each entry to parseVideo, parseChannel or parsePlaylist
 * depending on which renderer key the entry carries. Those helpers read ids, titles and
 * thumbnails, and use parseViewCount and parseCount to turn display text into numbers. An entry a
 * helper rejects comes back as null and is dropped, so the list keeps only parsed items, in
 * response order. The parser keeps no state and is shared through the static parser field.
 */
package app.youtube;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import lombok.SneakyThrows;

public final class SearchResult {
    private final String query;
    private final int page;
    private final List<SearchItem> searchContents;
    /**
     * SearchParser's constructor is private, so this field is the only instance; since it holds no
     * state, one instance serves every caller.
     */
    public static final SearchParser parser = new SearchParser();

    public SearchResult(String query, int page, List<? extends SearchItem> searchContents) {
        this.query = query;
        this.page = page;
        // The unchecked cast only widens the element type; the caller's list is stored as passed,
        // so later changes to that list show through getSearchContents.
        this.searchContents = (List<SearchItem>) searchContents;
    }

    public final List<SearchItem> getSearchContents() {
        return this.searchContents;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResult)) {
            return false;
        }
        SearchResult other2 = (SearchResult) other;
        if (!Intrinsics.areEqual(this.query, other2.query)) {
            return false;
        }
        if (this.page != other2.page) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchContents, other2.searchContents)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the same three fields as equals, so equal results hash equally.
        return ((this.query.hashCode() * 31) + this.page) * 31 + this.searchContents.hashCode();
    }

    @Override
    public String toString() {
        return "YoutubeBlackApiSearchResult(query=" + this.query + ", page=" + this.page + ", searchContents=" + this.searchContents + ")";
    }

    public static final class SearchParser {
        private SearchParser() {
        }

        @SneakyThrows
        private final String parseThumbnail(JSONObject renderer) {
            // Channel renderers nest their images under thumbnail.thumbnails; only the first
            // image's url is used.
            JSONArray thumbs = renderer.getJSONObject("thumbnail").getJSONArray("thumbnails");
            String thumbnailCandidate = thumbs.getJSONObject(0).getString("url");
            if (StringsKt.startsWith(thumbnailCandidate, "http", false)) {
                return thumbnailCandidate;
            }
            return "https:" + thumbnailCandidate;
        }

        @SneakyThrows
        private final String parseThumbnailDirect(JSONObject renderer) {
            JSONArray thumbs = renderer.getJSONArray("thumbnails");
            // Playlist renderers use a different layout: an outer thumbnails array whose entries
            // each hold their own thumbnails array, and the url comes from the first entry of the
            // first inner array.
            String thumbnailCandidate = thumbs.getJSONObject(0).getJSONArray("thumbnails").getJSONObject(0).getString("url");
            if (StringsKt.startsWith(thumbnailCandidate, "http", false)) {
                return thumbnailCandidate;
            }
            return "https:" + thumbnailCandidate;
        }

        @SneakyThrows
        private final SearchChannel parseChannel(JSONObject elementRenderer) {
            SearchChannel searchChannel;
            // Returns null when the entry is not a channel; parse only calls this when the key is
            // present, so this is a guard for other callers.
            if (!elementRenderer.has("channelRenderer")) {
                searchChannel = null;
            } else {
                JSONObject channelRenderer = elementRenderer.getJSONObject("channelRenderer");
                String channelId = channelRenderer.getString("channelId");
                String title = channelRenderer.getJSONObject("title").getString("simpleText");
                String thumbnail = parseThumbnail(channelRenderer);
                // Stays null when no subscriber text is given, so an unknown count is kept apart
                // from a real zero, whereas videoCount falls back to 0.
                Long subscriberCount = null;
                JSONObject videoCountJSONObject = null;
                String videoCountText = null;
                JSONObject subscriberCountTextObject = null;
                if (channelRenderer.has("subscriberCountText")) {
                    subscriberCountTextObject = channelRenderer.getJSONObject("subscriberCountText");
                    if (subscriberCountTextObject.has("simpleText")) {
                        String subscriberCountText = subscriberCountTextObject.getString("simpleText");
                        subscriberCount = Long.valueOf(parseCount(subscriberCountText));
                    }
                }
                long videoCount = 0;
                // The && makes getJSONObject run only after has succeeds, and the assignment
                // inside the condition stores the object for the simpleText lookup.
                if (channelRenderer.has("videoCountText") && (videoCountJSONObject = channelRenderer.getJSONObject("videoCountText")).has("simpleText")) {
                    videoCountText = videoCountJSONObject.getString("simpleText");
                    videoCount = parseCount(videoCountText);
                }
                searchChannel = new SearchChannel(channelId, title, thumbnail, subscriberCount, videoCount);
            }
            return searchChannel;
        }

        @SneakyThrows
        private final SearchPlaylist parsePlaylist(JSONObject elementRenderer) {
            SearchPlaylist searchPlaylist;
            if (!elementRenderer.has("playlistRenderer")) {
                searchPlaylist = null;
            } else {
                JSONObject playlistRenderer = elementRenderer.getJSONObject("playlistRenderer");
                String playlistId = playlistRenderer.getString("playlistId");
                // The playlist's video count arrives as a string and is parsed directly as a
                // base-10 int.
                int videoCount = Integer.parseInt(playlistRenderer.getString("videoCount"));
                String title = playlistRenderer.getJSONObject("title").getString("simpleText");
                String thumbnail = parseThumbnailDirect(playlistRenderer);
                searchPlaylist = new SearchPlaylist(playlistId, title, thumbnail, videoCount);
            }
            return searchPlaylist;
        }

        @SneakyThrows
        private final String parseTitle(JSONObject renderer) {
            String title;
            JSONObject titleJsonObject = renderer.getJSONObject("title");
            // A title is either a single simpleText or an array of runs; for runs only the first
            // run's text is taken, so a title split across several runs keeps just its first
            // segment.
            if (titleJsonObject.has("simpleText")) {
                title = titleJsonObject.getString("simpleText");
            } else {
                JSONArray titleRuns = titleJsonObject.getJSONArray("runs");
                title = titleRuns.getJSONObject(0).getString("text");
            }
            return title;
        }

        /**
         * Returns null when the entry is not a video, or when any required key is missing, because
         * the JSONException that missing key raises is caught at the end.
         */
        private final YoutubeBlackApiVideo parseVideo(JSONObject elementRenderer) {
            if (!elementRenderer.has("videoRenderer")) {
                return null;
            }
            try {
                JSONObject videoRenderer = elementRenderer.getJSONObject("videoRenderer");
                String id = videoRenderer.getString("videoId");
                String title = parseTitle(videoRenderer);
                String owner = videoRenderer.getJSONObject("ownerText").getJSONArray("runs").getJSONObject(0).getString("text");
                String length = null;
                // A value of -1 marks a view count that was never read, which is the case for live
                // entries.
                long viewCount = -1;
                String published = null;
                String description = "";
                boolean live = false;
                // The presence of lengthText decides between a recorded video, with length, views
                // and publish time, and a live stream.
                if (videoRenderer.has("lengthText")) {
                    length = videoRenderer.getJSONObject("lengthText").getString("simpleText");
                    JSONObject viewCountJSONObject = videoRenderer.getJSONObject("viewCountText");
                    if (viewCountJSONObject != null) {
                        String str = viewCountJSONObject.getString("simpleText");
                        viewCount = parseViewCount(str);
                    }
                    JSONObject publishedJSONObject = videoRenderer.getJSONObject("publishedTimeText");
                    if (publishedJSONObject != null) {
                        published = publishedJSONObject.getString("simpleText");
                    }
                } else {
                    // Live streams carry no length text
                    length = "LIVE";
                    live = true;
                    published = "";
                }
                if (videoRenderer.has("descriptionSnippet")) {
                    description = videoRenderer.getJSONObject("descriptionSnippet").getJSONArray("runs").getJSONObject(0).getString("text");
                }
                if (id == null) {
                    return null;
                }
                // The checks pass on every path that reaches this point: each branch above sets
                // length and published, and description starts as an empty string.
                Intrinsics.checkNotNull(length);
                Intrinsics.checkNotNull(published);
                Intrinsics.checkNotNull(description);
                return new YoutubeBlackApiVideo(id, title, length, published, viewCount, description, live, owner);
            } catch (JSONException e) {
                return null;
            }
        }

        @SneakyThrows
        public final SearchResult parse(String query, int page, JSONObject json) {
            ArrayList arrayList = new ArrayList();
            JSONObject contents = json.getJSONObject("contents");
            // A response without the expected renderers yields an empty result instead of an
            // error.
            if (!contents.has("twoColumnSearchResultsRenderer")) {
                return new SearchResult(query, page, arrayList);
            }
            JSONObject contents2 = contents.getJSONObject("twoColumnSearchResultsRenderer");
            JSONObject primaryContents = contents2.getJSONObject("primaryContents");
            if (!primaryContents.has("sectionListRenderer")) {
                return new SearchResult(query, page, arrayList);
            }
            JSONObject sectionList = primaryContents.getJSONObject("sectionListRenderer");
            JSONArray contents3 = sectionList.getJSONArray("contents");
            int size = contents3.length();
            for (int i = 0; i < size; i++) {
                JSONObject content = contents3.getJSONObject(i);
                if (content.has("itemSectionRenderer")) {
                    JSONObject itemSectionRenderer = content.getJSONObject("itemSectionRenderer");
                    JSONArray contents4 = itemSectionRenderer.getJSONArray("contents");
                    int size2 = contents4.length();
                    for (int j = 0; j < size2; j++) {
                        JSONObject content3 = contents4.getJSONObject(j);
                        // The renderer keys are tested in a fixed order, video then channel then
                        // playlist, so an entry carrying several keys is parsed only by the first
                        // match.
                        SearchItem item = (SearchItem) null;
                        if (content3.has("videoRenderer")) {
                            item = parseVideo(content3);
                        } else if (content3.has("channelRenderer")) {
                            item = parseChannel(content3);
                        } else if (content3.has("playlistRenderer")) {
                            item = parsePlaylist(content3);
                        }
                        if (item != null) {
                            arrayList.add(item);
                        }
                    }
                }
            }
            return new SearchResult(query, page, arrayList);
        }

        public final long parseViewCount(String viewCountRaw) {
            boolean isWhitespace;
            String viewCount = viewCountRaw;
            // Longer words are removed before their shorter forms; removing "view" first would
            // turn "No views" into "No s", and the "No" check below would then fail.
            String viewCount2 = StringsKt.replace(viewCount, "vues", "", false);
            String viewCount3 = StringsKt.replace(viewCount2, "views", "", false);
            String viewCount4 = StringsKt.replace(viewCount3, "vue", "", false);
            String viewCount5 = StringsKt.replace(viewCount4, "view", "", false);
            // Commas, dots and all whitespace are stripped, and only then is any no-break space
            // turned into a plain space, so "1,234,567 views" becomes "1234567".
            String viewCount6 = StringsKt.replace(new Regex("\\s").replace(StringsKt.replace(StringsKt.replace(viewCount5, ",", "", false), ".", "", false), ""), "\u00a0", " ", false);
            // A zero-view label such as "No views" becomes "No" after the removals above and is
            // mapped to 0.
            if (Intrinsics.areEqual("No", viewCount6) || Intrinsics.areEqual("Aucune", viewCount6)) {
                return 0;
            }
            // Trim surrounding whitespace to detect a blank count
            boolean startFound = false;
            String text = viewCount6;
            int start = 0;
            int end = text.length() - 1;
            while (true) {
                if (start > end) {
                    break;
                }
                char ch = text.charAt(!startFound ? start : end);
                // Any character with a code of 32 or lower counts as blank; the loop moves start
                // forward to the first non-blank character and then moves end back to the last
                // one.
                if (Intrinsics.compare((int) ch, 32) <= 0) {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (!startFound) {
                    if (isWhitespace) {
                        start++;
                    } else {
                        startFound = true;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    end--;
                }
            }
            // A blank string, including an empty input, yields 0 instead of reaching parseLong.
            if (Intrinsics.areEqual("", text.subSequence(start, end + 1).toString())) {
                return 0;
            }
            String str = viewCount6.toLowerCase(Locale.ROOT);
            // Keeps only digits and dots, which drops letters or other symbols such as "k" that
            // survived the earlier steps.
            CharSequence viewCount7 = new Regex("[^\\d.]").replace(str, "");
            // Trim surrounding whitespace from the remaining digits
            boolean startFound2 = false;
            int start2 = 0;
            int end2 = viewCount7.length() - 1;
            while (true) {
                if (start2 > end2) {
                    break;
                }
                char ch2 = viewCount7.charAt(!startFound2 ? start2 : end2);
                if (Intrinsics.compare((int) ch2, 32) <= 0) {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (!startFound2) {
                    if (isWhitespace) {
                        start2++;
                    } else {
                        startFound2 = true;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    end2--;
                }
            }
            String u = viewCount7.subSequence(start2, end2 + 1).toString();
            if (Intrinsics.areEqual("", u)) {
                return 0;
            }
            // Parses the remaining digit string, for example "1234567" gives 1234567.
            return Long.parseLong(u);
        }

        /**
         * Converts count text for channels to a number by keeping only its digits; for example,
         * "1,234 videos" is lowercased, loses everything that is not a digit or dot, and yields
         * 1234.
         */
        public final long parseCount(String countRaw) {
            boolean isWhitespace;
            String str = countRaw.toLowerCase(Locale.ROOT);
            // Digits and dots are kept, then the dots are removed, so "1.234" also becomes "1234";
            // the comma replacement has no effect here because the regex has already removed
            // commas.
            CharSequence viewCount = StringsKt.replace(StringsKt.replace(new Regex("[^\\d.]").replace(str, ""), ",", "", false), ".", "", false);
            // Trim surrounding whitespace from the remaining digits
            boolean startFound = false;
            int start = 0;
            int end = viewCount.length() - 1;
            while (true) {
                if (start > end) {
                    break;
                }
                char ch = viewCount.charAt(!startFound ? start : end);
                if (Intrinsics.compare((int) ch, 32) <= 0) {
                    isWhitespace = true;
                } else {
                    isWhitespace = false;
                }
                if (!startFound) {
                    if (isWhitespace) {
                        start++;
                    } else {
                        startFound = true;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    end--;
                }
            }
            String u = viewCount.subSequence(start, end + 1).toString();
            // Text with no digits at all, such as a label without a number, yields 0.
            if (Intrinsics.areEqual("", u)) {
                return 0;
            }
            return Long.parseLong(u);
        }
    }
}
