// Stand-in for NewPipe Extractor's StreamExtractor (org.schabi.newpipe.extractor.stream.StreamExtractor; for
// YouTube the real one is YoutubeStreamExtractor), part of a small stand-in for NewPipe Extractor, which no
// registry here serves. fetchPage fetches the watch page only through the Downloader given to NewPipe.init,
// as the real library does. Parsing is kept minimal: the page's "ytInitialPlayerResponse" JSON, and in it
// the streamingData entries that carry a plain "url" ("formats": video with audio; "adaptiveFormats":
// audio-only or video-only by their mimeType). Entries whose URL is enciphered are skipped, since the real
// library's deciphering is not rebuilt here.
package org.schabi.newpipe.extractor.stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamExtractor {

    private static final String PLAYER_RESPONSE_MARKER = "ytInitialPlayerResponse";

    private final String url;
    private JSONObject streamingData;

    /**
     * This stub is built from the URL alone, while the real extractor is abstract and takes the
     * service and a link handler.
     */
    public StreamExtractor(String url) {
        this.url = url;
    }

    public void fetchPage() throws IOException, ExtractionException {
        Downloader downloader = NewPipe.getDownloader();
        if (downloader == null) {
            throw new IllegalStateException("NewPipe.init was not called with a Downloader");
        }
        Response response = downloader.get(url, NewPipe.getPreferredLocalization());
        if (response.responseCode() == 429) {
            throw new ReCaptchaException("reCaptcha Challenge requested", url);
        }
        JSONObject playerResponse = findPlayerResponse(response.responseBody());
        JSONObject playability = playerResponse.optJSONObject("playabilityStatus");
        String status = playability == null ? "OK" : playability.optString("status", "OK");
        // Any status other than OK gives a plain ExtractionException here, while the real YouTube
        // extractor throws ContentNotAvailableException or one of its subclasses.
        if (!"OK".equals(status)) {
            throw new ExtractionException("Content not available: " + status + " "
                    + playability.optString("reason", ""));
        }
        JSONObject data = playerResponse.optJSONObject("streamingData");
        if (data == null) {
            throw new ExtractionException("No streamingData in the player response");
        }
        streamingData = data;
    }

    private static JSONObject findPlayerResponse(String page) throws ExtractionException {
        int marker = page.indexOf(PLAYER_RESPONSE_MARKER);
        int start = marker < 0 ? -1 : page.indexOf('{', marker);
        if (start < 0) {
            throw new ExtractionException("Could not find " + PLAYER_RESPONSE_MARKER + " in the page");
        }
        try {
            Object value = new JSONTokener(page.substring(start)).nextValue();
            if (!(value instanceof JSONObject)) {
                throw new ExtractionException("Could not parse " + PLAYER_RESPONSE_MARKER);
            }
            return (JSONObject) value;
        } catch (JSONException e) {
            throw new ExtractionException("Could not parse " + PLAYER_RESPONSE_MARKER + ": " + e.getMessage());
        }
    }

    private JSONArray entries(String key) {
        if (streamingData == null) {
            throw new IllegalStateException("Page is not fetched. Make sure you call fetchPage()");
        }
        JSONArray array = streamingData.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    private static String mimeType(JSONObject entry) {
        return entry.optString("mimeType", "");
    }

    public List<AudioStream> getAudioStreams() throws IOException, ExtractionException {
        List<AudioStream> streams = new ArrayList<>();
        JSONArray adaptive = entries("adaptiveFormats");
        for (int i = 0; i < adaptive.length(); i++) {
            JSONObject entry = adaptive.optJSONObject(i);
            if (entry != null && entry.has("url") && mimeType(entry).startsWith("audio/")) {
                streams.add(new AudioStream(entry.optString("url")));
            }
        }
        return streams;
    }

    public List<VideoStream> getVideoStreams() throws IOException, ExtractionException {
        List<VideoStream> streams = new ArrayList<>();
        JSONArray formats = entries("formats");
        for (int i = 0; i < formats.length(); i++) {
            JSONObject entry = formats.optJSONObject(i);
            if (entry != null && entry.has("url") && mimeType(entry).startsWith("video/")) {
                streams.add(new VideoStream(entry.optString("url")));
            }
        }
        return streams;
    }

    public List<VideoStream> getVideoOnlyStreams() throws IOException, ExtractionException {
        List<VideoStream> streams = new ArrayList<>();
        JSONArray adaptive = entries("adaptiveFormats");
        for (int i = 0; i < adaptive.length(); i++) {
            JSONObject entry = adaptive.optJSONObject(i);
            if (entry != null && entry.has("url") && mimeType(entry).startsWith("video/")) {
                streams.add(new VideoStream(entry.optString("url")));
            }
        }
        return streams;
    }
}
