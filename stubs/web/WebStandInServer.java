// Stand-in for the web hosts that the app's clients call (the YouTube pages, the search suggestions, the
// trends page), which cannot be reached here: a small JDK HttpServer on 127.0.0.1 (a free port, every answer
// with Connection: close) that computes its answers from the catalogue beside it (stubs/web/catalogue.json:
// videos, playlists, channels) and the request, in the shapes the app's parsers read. The start command and
// the tests start it; the developer_mode preference "key.web_base_url" (app.devmode.DeveloperModeProvider)
// points the app's clients at the base URL that start returns.
package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class WebStandInServer {

    private static HttpServer server;

    private final JSONObject catalogue;
    private final String base;

    private WebStandInServer(JSONObject catalogue, String base) {
        this.catalogue = catalogue;
        this.base = base;
    }

    /** Starts the server once, on a free loopback port, and returns its base URL (http://127.0.0.1:port). */
    public static synchronized String start() {
        try {
            if (server == null) {
                JSONObject catalogue = new JSONObject(new String(
                        Files.readAllBytes(Paths.get("stubs/web/catalogue.json")), StandardCharsets.UTF_8));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                WebStandInServer answers = new WebStandInServer(catalogue,
                        "http://127.0.0.1:" + server.getAddress().getPort());
                server.createContext("/", answers::answer);
                server.start();
            }
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("web stand-in server: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        String[] parts = path.split("/");
        try {
            JSONObject item;
            if (path.equals("/results")) {
                send(exchange, 200, "application/json", search(query.getOrDefault("q", ""), query.getOrDefault("sp", "")));
            } else if (path.equals("/playlist") && (item = find("playlists", query.get("list"))) != null) {
                send(exchange, 200, "text/html", playlistPage(item));
            } else if (parts.length == 4 && parts[1].equals("channel") && parts[3].equals("videos")
                    && (item = find("channels", parts[2])) != null) {
                send(exchange, 200, "text/html", channelPage(item, "p".equals(query.get("sort"))));
            } else if (path.equals("/watch") && (item = find("videos", query.get("v"))) != null) {
                send(exchange, 200, "text/html", watchPage(item));
            } else if (parts.length == 3 && parts[1].equals("media")
                    && (item = find("videos", parts[2].replaceFirst("\\.(mp4|m4a)$", ""))) != null) {
                // About a kilobyte a second of the track's length, the same bytes for the same id.
                byte[] bytes = new byte[item.getInt("length") * 1000];
                // The body is seeded noise, not decodable MP4 or M4A data like the real streams,
                // so it downloads but does not play.
                new Random(item.getString("id").hashCode()).nextBytes(bytes);
                send(exchange, 200, path.endsWith(".m4a") ? "audio/mp4" : "video/mp4", bytes);
            } else if (path.equals("/complete/search")) {
                String callback = query.getOrDefault("callback", "fnc");
                send(exchange, 200, "text/javascript", callback + " && " + callback + "("
                        + suggestions(query.getOrDefault("q", "")) + ")");
            } else if (parts.length == 3 && parts[1].equals("trends")) {
                send(exchange, 200, "text/html", trendsPage());
            } else {
                // An unknown id gives a 404 here, while the real watch page answers 200 and
                // reports a video that does not exist through a non-OK playabilityStatus.
                send(exchange, 404, "text/plain", "Not found: " + path);
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    /** Videos, playlists and channels whose title (and owner, for videos) hold every word (letters, digits) of the query. */
    private String search(String q, String sp) throws JSONException {
        // sp is the client's filter code: a type (channels, playlists, live), a sort, or a duration.
        boolean channelsOnly = sp.startsWith("EgIQAg"), playlistsOnly = sp.startsWith("EgIQAw");
        boolean live = sp.startsWith("EgJAAQ"), sorted = sp.startsWith("CA");
        boolean shortOnly = sp.equals("EgQQARgB") || sp.endsWith("GAE%3D");
        boolean longOnly = sp.equals("EgQQARgC") || sp.endsWith("GAI%3D");
        JSONArray items = new JSONArray();
        if (!channelsOnly && !playlistsOnly && !live) {
            List<JSONObject> videos = matching("videos", q);
            // Only codes that start with CAM reorder, by views; other sort codes keep catalogue
            // order, where the real site would return sorted results.
            if (sp.startsWith("CAM")) {
                videos.sort(Comparator.comparingLong((JSONObject video) -> video.optLong("views")).reversed());
            }
            for (JSONObject video : videos) {
                int length = video.getInt("length");
                if ((!shortOnly || length < 240) && (!longOnly || length > 1200)) {
                    // Unlike real videoRenderer items, video results here carry no thumbnail
                    // object; the playlist and channel results below do get one.
                    items.put(obj("videoRenderer", obj("videoId", video.getString("id"),
                            "title", runs(video.getString("title")), "ownerText", runs(video.getString("owner")),
                            "lengthText", text(minutes(length)), "viewCountText", text(views(video)),
                            "publishedTimeText", text(video.getString("published")))));
                }
            }
        }
        if (sp.isEmpty() || sorted || playlistsOnly) {
            for (JSONObject playlist : matching("playlists", q)) {
                JSONArray ids = playlist.getJSONArray("videos");
                items.put(obj("playlistRenderer", obj("playlistId", playlist.getString("id"),
                        "title", text(playlist.getString("title")), "videoCount", String.valueOf(ids.length()),
                        "thumbnails", arr(obj("thumbnails", arr(obj("url", thumbnail(ids.getString(0)))))))));
            }
        }
        if (sp.isEmpty() || sorted || channelsOnly) {
            for (JSONObject channel : matching("channels", q)) {
                items.put(obj("channelRenderer", obj("channelId", channel.getString("id"),
                        "title", text(channel.getString("title")),
                        "thumbnail", obj("thumbnails", arr(obj("url", base + "/channel/" + channel.getString("id") + "/avatar.jpg"))),
                        "subscriberCountText", text(String.format(Locale.US, "%,d subscribers", channel.getLong("subscribers"))),
                        "videoCountText", text(videosOf(channel).size() + " videos"))));
            }
        }
        return json(arr(obj("response", obj("contents", obj("twoColumnSearchResultsRenderer",
                obj("primaryContents", obj("sectionListRenderer", obj("contents",
                        arr(obj("itemSectionRenderer", obj("contents", items)))))))))));
    }

    private String playlistPage(JSONObject playlist) throws JSONException {
        JSONArray entries = new JSONArray();
        JSONArray ids = playlist.getJSONArray("videos");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject video = find("videos", ids.getString(i));
            entries.put(obj("playlistVideoRenderer", obj("videoId", video.getString("id"),
                    "title", runs(video.getString("title")), "lengthText", text(minutes(video.getInt("length"))),
                    "shortBylineText", runs(video.getString("owner")))));
        }
        JSONObject data = browse(obj("playlistVideoListRenderer", obj("contents", entries)));
        data.put("metadata", obj("playlistMetadataRenderer", obj("title", playlist.getString("title"))));
        return page("window[\"ytInitialData\"] = " + json(data) + ";");
    }

    private String channelPage(JSONObject channel, boolean popular) throws JSONException {
        List<JSONObject> videos = videosOf(channel);
        if (popular) {
            videos.sort(Comparator.comparingLong((JSONObject video) -> video.optLong("views")).reversed());
        }
        JSONArray items = new JSONArray();
        for (JSONObject video : videos) {
            items.put(obj("gridVideoRenderer", obj("videoId", video.getString("id"),
                    "title", runs(video.getString("title")),
                    "thumbnailOverlays", arr(obj("thumbnailOverlayTimeStatusRenderer",
                            obj("text", text(minutes(video.getInt("length")))))),
                    "viewCountText", text(views(video)), "publishedTimeText", text(video.getString("published")))));
        }
        // The channel page carries its data in the other form the client reads: var ytInitialData = ...;
        return page("var ytInitialData = " + json(browse(obj("gridRenderer", obj("items", items)))) + ";");
    }

    /** The video's metadata, then its player response with plain stream URLs on this server. */
    private String watchPage(JSONObject video) throws JSONException {
        String id = video.getString("id");
        JSONObject data = obj("contents", obj("twoColumnWatchNextResults", obj("results", obj("results",
                obj("contents", arr(obj("videoPrimaryInfoRenderer", obj("title", runs(video.getString("title")),
                        "viewCount", obj("videoViewCountRenderer", obj("viewCount", text(views(video))))))))))));
        // The real player response lists many formats, each with an itag, bitrate and more; this
        // one has one muxed entry and one audio entry, each with only mimeType and url.
        JSONObject player = obj("playabilityStatus", obj("status", "OK"),
                "videoDetails", obj("videoId", id, "lengthSeconds", String.valueOf(video.getInt("length")),
                        "shortDescription", video.getString("title") + " by " + video.getString("owner")),
                "streamingData", obj("formats", arr(obj("mimeType", "video/mp4", "url", base + "/media/" + id + ".mp4")),
                        "adaptiveFormats", arr(obj("mimeType", "audio/mp4", "url", base + "/media/" + id + ".m4a"))));
        return page("window[\"ytInitialData\"] = " + json(data) + ";</script><script>window[\"ytInitialPlayerResponse\"] = ("
                + json(player) + ");");
    }

    /** Titles and owners in the catalogue that begin with the typed text. */
    private JSONArray suggestions(String q) throws JSONException {
        LinkedHashSet<String> texts = new LinkedHashSet<>();
        for (String kind : new String[]{"videos", "playlists", "channels"}) {
            JSONArray items = catalogue.getJSONArray(kind);
            for (int i = 0; i < items.length(); i++) {
                for (String key : new String[]{"title", "owner"}) {
                    String text = items.getJSONObject(i).optString(key).toLowerCase(Locale.ROOT);
                    if (!q.isEmpty() && text.startsWith(q.toLowerCase(Locale.ROOT))) {
                        texts.add(text);
                    }
                }
            }
        }
        JSONArray suggestions = new JSONArray();
        for (String text : texts) {
            suggestions.put(arr(text, 0));
        }
        return arr(q, suggestions);
    }

    /** The catalogue's videos, most viewed first, as songs with their artwork. */
    private String trendsPage() throws JSONException {
        List<JSONObject> videos = matching("videos", "");
        videos.sort(Comparator.comparingLong((JSONObject video) -> video.optLong("views")).reversed());
        JSONArray included = new JSONArray();
        for (JSONObject video : videos) {
            String id = video.getString("id");
            included.put(obj("type", "image", "id", "art-" + id, "attributes", obj("url", base + "/art/" + id + "/{w}x{h}.{f}")));
            included.put(obj("type", "product/playlist/song", "id", id,
                    "attributes", obj("name", video.getString("title"), "artistName", video.getString("owner")),
                    "relationships", obj("artwork", obj("data", obj("id", "art-" + id)))));
        }
        return "<html><body><script type=\"fastboot/shoebox\" id=\"shoebox-ember-data-store\">"
                + json(obj("included", included)) + "</script></body></html>";
    }

    private List<JSONObject> matching(String kind, String q) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray items = catalogue.getJSONArray(kind);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String text = (item.optString("title") + " " + item.optString("owner")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(item);
            }
        }
        return found;
    }

    private List<JSONObject> videosOf(JSONObject channel) throws JSONException {
        List<JSONObject> videos = new ArrayList<>();
        for (JSONObject video : matching("videos", "")) {
            if (video.getString("owner").equals(channel.getString("title"))) {
                videos.add(video);
            }
        }
        return videos;
    }

    private JSONObject find(String kind, String id) throws JSONException {
        JSONArray items = catalogue.getJSONArray(kind);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject browse(JSONObject sectionItem) throws JSONException {
        return obj("contents", obj("twoColumnBrowseResultsRenderer", obj("tabs", arr(obj("tabRenderer",
                obj("content", obj("sectionListRenderer", obj("contents",
                        arr(obj("itemSectionRenderer", obj("contents", arr(sectionItem))))))))))));
    }

    private String thumbnail(String videoId) {
        return base + "/vi/" + videoId + "/hqdefault.jpg";
    }

    private static String page(String script) {
        return "<!DOCTYPE html><html><body><script>" + script + "</script></body></html>";
    }

    private static String minutes(int seconds) {
        return seconds / 60 + ":" + String.format(Locale.US, "%02d", seconds % 60);
    }

    private static String views(JSONObject video) {
        return String.format(Locale.US, "%,d views", video.optLong("views"));
    }

    private static JSONObject text(String text) throws JSONException {
        return obj("simpleText", text);
    }

    private static JSONObject runs(String text) throws JSONException {
        return obj("runs", arr(obj("text", text)));
    }

    private static JSONObject obj(Object... keysAndValues) throws JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static JSONArray arr(Object... values) {
        return new JSONArray(Arrays.asList(values));
    }

    /** The page parsers cut the JSON at its first ';', so none may stand inside a string. */
    private static String json(Object value) {
        return value.toString().replace(";", "\\u003b");
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
