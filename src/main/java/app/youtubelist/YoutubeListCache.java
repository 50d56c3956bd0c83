/*
 * Holds one list's music URLs and the time that list was last synchronized, together with a
 * companion that converts these objects to and from JSON. A map from list id to cache becomes a
 * JSON object: its keys are the list ids, and each value carries list_id, music_urls and
 * last_synchronization_timestamp. parseEntries reverses toJsonEntries, so the field names used in
 * the two directions must stay identical, or data that was stored earlier can no longer be read
 * back.
 */
package app.youtubelist;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import lombok.SneakyThrows;

public final class YoutubeListCache {
    public static final ListJsonSerializer Companion = new ListJsonSerializer(null);
    private final String listId;
    private final List<String> musicUrls;
    private final long timestamp;

    public YoutubeListCache(String listId, List<String> musicUrls, long timestamp) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        Intrinsics.checkNotNullParameter(musicUrls, "musicUrls");
        this.listId = listId;
        // The list is stored as passed, without a copy here, so later changes made by the caller
        // show through.
        this.musicUrls = musicUrls;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final ArrayList<String> getMusicUrls() {
        // A fresh copy is returned on each call, so callers can change the result without touching
        // the stored list.
        return new ArrayList<>(this.musicUrls);
    }

    public static final class ListJsonSerializer {
        private ListJsonSerializer() {
        }

        public /* synthetic */ ListJsonSerializer(DefaultConstructorMarker marker) {
            this();
        }

        @SneakyThrows
        private final YoutubeListCache parseEntry(JSONObject jsonObject) {
            // getString, getJSONArray and getLong throw a JSONException when a field is missing or
            // cannot be coerced. SneakyThrows lets that escape unchecked, so one bad entry makes
            // the whole parseEntries call fail.
            String string = jsonObject.getString("list_id");
            Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(\"list_id\")");
            return new YoutubeListCache(string, parseStringArray(jsonObject, "music_urls"), jsonObject.getLong("last_synchronization_timestamp"));
        }

        @SneakyThrows
        private final List<String> parseStringArray(JSONObject jsonObject, String key) {
            ArrayList strings = new ArrayList();
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            int length = jsonArray.length();
            // Array order is kept; for example, ["a","b"] yields a list of a followed by b.
            for (int i = 0; i < length; i++) {
                strings.add(jsonArray.getString(i));
            }
            return strings;
        }

        private final JSONArray toJsonArray(List<String> list) {
            JSONArray jsonArray = new JSONArray();
            
            for (String string : list) {
                jsonArray.put(string);
            }
            
            return jsonArray;
        }

        @SneakyThrows
        private final JSONObject toJsonObject(YoutubeListCache cache) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("list_id", cache.listId);
            jsonObject.put("music_urls", toJsonArray(cache.musicUrls));
            // The timestamp is written as a number and read back with getLong, so it round-trips
            // unchanged.
            jsonObject.put("last_synchronization_timestamp", cache.timestamp);
            return jsonObject;
        }

        @SneakyThrows
        public final Map<String, YoutubeListCache> parseEntries(JSONObject jsonObject) {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            Map map = new HashMap();
            // The keys of the outer object are the list ids. The list_id inside each entry is
            // parsed on its own and is never compared with its key.
            Iterator keys = jsonObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "jsonObject.keys()");
            
            while (keys.hasNext()) {
                String string = (String) keys.next();
                Intrinsics.checkNotNullExpressionValue(string, "key");
                JSONObject entryObject = jsonObject.getJSONObject(string);
                Intrinsics.checkNotNullExpressionValue(entryObject, "jsonObject.getJSONObject(key)");
                map.put(string, parseEntry(entryObject));
            }
            
            return map;
        }

        @SneakyThrows
        public final JSONObject toJsonEntries(Map<String, YoutubeListCache> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            JSONObject jsonObject = new JSONObject();
            
            for (Object entry : map.entrySet()) {
                Map.Entry mapEntry = (Map.Entry) entry;
                // Map keys become the outer JSON keys, so parseEntries hands back the same keys it
                // was given.
                jsonObject.put((String) mapEntry.getKey(), toJsonObject((YoutubeListCache) mapEntry.getValue()));
            }
            
            return jsonObject;
        }
    }

}
