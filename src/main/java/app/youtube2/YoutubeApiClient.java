/*
 * Reads YouTube web pages through a YoutubeBlackApiNetwork to serve playlists, channel video
 * lists, single videos and searches. Playlist and channel calls fetch HTML, extract the embedded
 * ytInitialData JSON with Companion.parseInitialData and pass it to parsers. getVideo hands the
 * raw page text to YoutubeBlackApiVideo.create. search appends pbj=1 and filter parameters from
 * Companion.buildParams, sends the extra client headers and parses the body as a JSON array. All
 * four methods return null when the network returns null; JSON errors become null in some steps
 * and unchecked exceptions in others.
 */
package app.youtube2;

import android.net.Uri;

import app.youtube.ChannelVideos;
import app.youtube.Playlist;
import app.youtube.SearchResult;
import app.youtube.YoutubeBlackApiNetwork;
import app.youtube.YoutubeBlackApiService;
import app.youtube.YoutubeBlackApiVideo;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class YoutubeApiClient implements YoutubeBlackApiService {
    public static final Companion Companion = new Companion(null);

    private final YoutubeBlackApiNetwork api;
    private final String domain;
    private final String userAgent;
    /**
     * Built once in the constructor and used only by search; the other requests pass their own
     * smaller header maps.
     */
    private final Map<String, String> headers;

    public YoutubeApiClient(
            YoutubeBlackApiNetwork youtubeBlackApiNetwork,
            String domain,
            String userAgent
    ) {
        this.api = youtubeBlackApiNetwork;
        this.domain = domain;
        this.userAgent = userAgent;
        // Header names and the client version are padded with '#', which is stripped here.
        this.headers = MapsKt.mapOf(
                TuplesKt.to("User-Agent", userAgent),
                TuplesKt.to(
                        "X-YouT#ube-Client#-Nam##e".replace("#", ""),
                        "1"
                ),
                TuplesKt.to(
                        "X-Y#o#u#Tu#be-Cli#ent-Ver##sion".replace("#", ""),
                        "2.202##010###23.0#2.00".replace("#", "")
                )
        );
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * All fetches go through this wrapper. Each caller treats a null result as no data and returns
     * null.
     */
    private String request(String url, Map<String, String> headers) {
        return api.request(url, headers);
    }

    @Override
    public Playlist getPlaylist(String youtubePlaylistId) {
        // This is the only request here that sends the CONSENT=YES+ cookie along with the user
        // agent.
        var response = request(
                domain + "/playlist?list=" + youtubePlaylistId,
                MapsKt.mapOf(
                        TuplesKt.to("User-Agent", userAgent),
                        TuplesKt.to("cookie", "CONSENT=YES+")
                )
        );
        if (response == null) return null;
        // Null when neither ytInitialData layout appears in the page, and this method then returns
        // null.
        var rootJsonObject = Companion.parseInitialData(response);
        if (rootJsonObject == null) return null;
        // The videos and the title are both read from the same root object.
        var videos = new PlaylistParser(youtubePlaylistId)
                .parse(rootJsonObject);
        // The title comes from metadata.playlistMetadataRenderer first, then from
        // microformat.microformatDataRenderer, and is "No title" if neither supplies it.
        String title = null;
        {
            var metadata = rootJsonObject.optJSONObject("metadata");
            if (metadata != null) {
                var metadataRenderer = metadata.optJSONObject("playlistMetadataRenderer");
                if (metadataRenderer != null) {
                    title = metadataRenderer.optString("title");
                }
            }
            // Runs only when no playlistMetadataRenderer object was found. If that object exists
            // but has no title, optString has already set title to an empty string, so this
            // fallback is skipped.
            if (title == null) {
                var microformat = rootJsonObject.optJSONObject("microformat");
                if (microformat != null) {
                    var microformatDataRenderer = microformat.optJSONObject("microformatDataRenderer");
                    if (microformatDataRenderer != null) {
                        title = microformatDataRenderer.optString("title");
                    }
                }
            }
            if (title == null) {
                title = "No title";
            }
        }
        return new Playlist(
                title,
                videos
        );
    }

    @Override
    public ChannelVideos getChannelVideos(String channelId, boolean popular) {
        // The sort code is p for popular and dd otherwise. For example, popular=false with channel
        // id X gives domain/channel/X/videos?shelf_id=0&view=0&sort=dd.
        var sort = popular
                ? "p" : "dd";
        var channelsUrl = domain + "/channel/" + channelId + "/videos" + "?shelf_id=0&view=0&sort=" + sort;
        var rootJson = request(
                channelsUrl,
                MapsKt.mapOf(
                        TuplesKt.to("User-Agent", userAgent)
                )
        );
        if (rootJson == null) return null;
        var rootJsonObject = Companion.parseInitialData(rootJson);
        if (rootJsonObject == null) return null;
        // The channel id is passed along with the parsed root, and parsing is left to
        // ChannelVideos.
        return ChannelVideos.Companion.fromJson(channelId, rootJsonObject);
    }

    @Override
    public YoutubeBlackApiVideo getVideo(String videoId) {
        var response = request(
                domain + "/watch?v=" + videoId,
                MapsKt.mapOf(
                        TuplesKt.to("User-Agent", userAgent)
                )
        );
        if (response == null) return null;
        // No ytInitialData extraction happens here; the factory receives the whole page text.
        return YoutubeBlackApiVideo.Companion.create(videoId, response);
    }

    @Override
    public SearchResult search(
            String query,
            int page,
            Duration duration,
            UploadDate uploadDate,
            SearchType searchType,
            Order sortOrder
    ) {
        // The static helper takes Companion as an explicit receiver and simply forwards to
        // buildFilterParams.
        var params = Companion.buildParams(Companion, duration, uploadDate, searchType, sortOrder);
        // Pages below 2 add no page parameter, so page 0 and page 1 both fetch the first results
        // page, while page 3 appends &page=3.
        var searchPageIndex = page < 2 ? "" : ("&page=" + page);
        // The query is percent-encoded with Uri.encode. The filter string, which may be empty,
        // comes before the final &pbj=1.
        var response = request(
                domain + "/results?q=" + Uri.encode(query) + searchPageIndex + params + "&pbj=1",
                headers
        );
        if (response == null) return null;
        JSONArray rootJsonArray;
        try {
            // A body that is not a JSON array returns null instead of throwing.
            rootJsonArray = new JSONArray(response);
        } catch (JSONException e) {
            return null;
        }
        try {
            // Returns the parse of the first element that has a response key. If no element has
            // one, the loop ends and the method returns null.
            for (int i = 0, size = rootJsonArray.length(); i < size; i += 1) {
                // getJSONObject throws when an element is not an object, and that error is
                // rethrown below. By contrast, an unparseable body only yields null.
                var rootJsonObject = rootJsonArray.getJSONObject(i);
                if (rootJsonObject.has("response")) {
                    return SearchResult.parser.parse(
                            query,
                            page,
                            rootJsonObject.getJSONObject("response")
                    );
                }
            }
        } catch (JSONException e) {
            // Written as throw sneakyThrow so the compiler treats this branch as ending. The
            // original JSONException reaches the caller unwrapped, even though it is not declared.
            throw sneakyThrow(e);
        }
        return null;
    }

    public static final class Companion {

        /**
         * Static entry point that takes the receiver explicitly; search passes Companion itself.
         */
        public static final String buildParams(Companion receiver, Duration duration, UploadDate uploadDate, SearchType searchType, Order sortOrder) {
            return receiver.buildFilterParams(duration, uploadDate, searchType, sortOrder);
        }

        private final String buildFilterParams(Duration duration, UploadDate uploadDate, SearchType searchType, Order sortOrder) {
            // When sortOrder matches one of these four cases, its sp value is returned and
            // duration, upload date and search type are ignored. Any other order falls through to
            // the filters below.
            switch (sortOrder) {
                case Relevance:
                    return "&sp=CAA%253D";
                case Rating:
                    return "&sp=CAE%253D";
                case UploadDate:
                    return "&sp=CAI%253D";
                case ViewCount:
                    return "&sp=CAM%253D";
                default:
                    break;
            }

            // Only the Default search type looks at duration and upload date. LiveOnly,
            // ChannelOnly and PlaylistOnly each return one fixed value regardless of them.
            switch (searchType) {
                case Default:
                    // Duration selects a group of six values and upload date selects one within
                    // it. For example, Short with LastWeek returns &sp=EgYIAxABGAE%253D.
                    switch (duration) {
                        case Default:
                            switch (uploadDate) {
                                case Default:
                                    // No filter applies, so an empty string is returned and the
                                    // URL gets no sp parameter.
                                    return "";
                                case LastHour:
                                    return "&sp=EgIIAQ%253D%253D";
                                case LastDay:
                                    return "&sp=EgIIAg%253D%253D";
                                case LastWeek:
                                    return "&sp=EgQIAxAB";
                                case LastMonth:
                                    return "&sp=EgQIBBAB";
                                case LastYear:
                                    return "&sp=EgQIBRAB";
                                default:
                                    // Reached only for an enum constant not listed above; the same
                                    // holds for each NoWhenBranchMatchedException below.
                                    throw new NoWhenBranchMatchedException();
                            }
                        case Short:
                            switch (uploadDate) {
                                case Default:
                                    return "&sp=EgQQARgB";
                                case LastHour:
                                    return "&sp=EgYIARABGAE%253D";
                                case LastDay:
                                    return "&sp=EgYIAhABGAE%253D";
                                case LastWeek:
                                    return "&sp=EgYIAxABGAE%253D";
                                case LastMonth:
                                    return "&sp=EgYIBBABGAE%253D";
                                case LastYear:
                                    return "&sp=EgYIBRABGAE%253D";
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        case Long:
                            switch (uploadDate) {
                                case Default:
                                    return "&sp=EgQQARgC";
                                case LastHour:
                                    return "&sp=EgYIARABGAI%253D";
                                case LastDay:
                                    return "&sp=EgYIAhABGAI%253D";
                                case LastWeek:
                                    return "&sp=EgYIAxABGAI%253D";
                                case LastMonth:
                                    return "&sp=EgYIBBABGAI%253D";
                                case LastYear:
                                    return "&sp=EgYIBRABGAI%253D";
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                case LiveOnly:
                    return "&sp=EgJAAQ%253D%253D";
                case ChannelOnly:
                    return "&sp=EgIQAg%253D%253D";
                case PlaylistOnly:
                    return "&sp=EgIQAw%253D%253D";
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Tries two page layouts in turn: a window["ytInitialData"] = assignment, then a var
         * ytInitialData = assignment that ends at </script>. Returns null when neither layout is
         * found.
         */
        public final JSONObject parseInitialData(String string) {
            try {
                // Splitting on window[" makes each piece start with the name being assigned. The
                // first piece that begins with ytInitialData"] = is used.
                for (var it : StringsKt.split(string, new String[]{"window[\""}, false, 0)) {
                    if (StringsKt.startsWith(it, "ytInitialData\"] = ", false)) {
                        // replace removes every occurrence of the prefix in the piece, not only
                        // the leading one.
                        var substring = StringsKt.replace(it, "ytInitialData\"] = ", "", false);
                        // The tokener reads the first object only, so the text after it is left
                        // out, and a semicolon inside a string value stays in it.
                        return new JSONObject(new JSONTokener(substring));
                    }
                }
                // Needs exactly one occurrence, which gives two pieces. Zero or several
                // occurrences fall through to null.
                var split = StringsKt.split(string, new String[]{"var ytInitialData = "}, false, 0);
                if (split.size() == 2) {
                    // Keeps only the text before the first </script> that follows the assignment.
                    var json = StringsKt.split(split.get(1), new String[]{"</script>"}, false, 0).get(0);
                    return new JSONObject(json);
                }
                return null;
            } catch (JSONException e) {
                // A JSONException from either layout is rethrown unchecked, so callers get an
                // exception rather than null for malformed data.
                throw sneakyThrow(e);
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
