/*
 * Keeps playback positions per music URL in memory and stores them as one JSON object under the
 * position_ms_map preference key. Two maps are held: positions has the latest value for each URL,
 * and savedPositions mirrors what was last written. Both are loaded lazily on first access. Each
 * write stores the whole positions map, so unwritten values for other URLs reach disk along with
 * the one that triggered it. PositionJson converts between the map and JSON.
 */
package app.position;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import lombok.SneakyThrows;

public final class SharedPrefsPositionStore implements PositionStore {

    /**
     * Stateless converter instance handed to the static PositionJson helpers.
     */
    public static final PositionJson companion = new PositionJson();

    private final SharedPreferences sharedPreferences;
    private final HashMap<String, Long> positions;
    private final HashMap<String, Long> savedPositions;
    /**
     * Set only once, in ensureLoaded, and never reset, so preference changes made elsewhere
     * afterwards are not re-read.
     */
    private boolean loaded;

    public SharedPrefsPositionStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.savedPositions = new HashMap<>();
        this.positions = new HashMap<>();
    }

    // Position as it was last written to the preferences.
    private long readPosition(String musicUrl) {
        // savedPositions is filled only on load, so loading must happen first.
        ensureLoaded();
        if (!savedPositions.containsKey(musicUrl)) {
            return 0;
        }
        return savedPositions.get(musicUrl);
    }

    @SneakyThrows
    private void ensureLoaded() {
        if (loaded) {
            return;
        }

        // Both maps start empty. With no stored JSON they stay empty, and every lookup returns 0.
        positions.clear();
        savedPositions.clear();
        final String json = sharedPreferences.getString("position_ms_map", null);
        if (json != null) {
            final JSONObject jsonObject = new JSONObject(json);
            positions.putAll(PositionJson.fromJson(companion, jsonObject));
            savedPositions.putAll(positions);
        }
        loaded = true;
    }

    private void persist() {
        final JSONObject jsonObject = PositionJson.toJson(companion, positions);
        // apply() writes asynchronously; the in-memory baseline below is updated without waiting
        // for it.
        sharedPreferences.edit().putString("position_ms_map", jsonObject.toString()).apply();

        // savedPositions now matches what was just written and becomes the new baseline for the
        // drift check.
        savedPositions.clear();
        savedPositions.putAll(positions);
    }

    @Override
    public void savePosition(String musicUrl, long position) {
        ensureLoaded();
        positions.put(musicUrl, position);
        // Only write to disk once the position drifted more than 5 seconds from the saved one.
        if (Math.abs(readPosition(musicUrl) - position) > 5_000) {
            // Example: with 10000 saved, a new value of 14000 differs by 4000 and stays in memory,
            // while 16000 differs by 6000 and is written. A URL never saved reads as 0, so its
            // values up to 5000 stay unwritten.
            persist();
        }
    }

    @Override
    public long getPosition(String musicUrl) {
        ensureLoaded();
        // This returns the in-memory value, which can differ from the stored one by up to 5000 ms.
        if (!positions.containsKey(musicUrl)) {
            return 0L;
        }
        return positions.get(musicUrl);
    }

    /**
     * The static wrappers take the instance explicitly and forward to its private methods.
     */
    public static final class PositionJson {

        private PositionJson() {
        }

        public static HashMap<String, Long> fromJson(
                PositionJson positionJson,
                JSONObject jsonObject
        ) {
            return positionJson.parsePositions(jsonObject);
        }

        public static JSONObject toJson(
                PositionJson positionJson,
                HashMap<String, Long> positions
        ) {
            return positionJson.serializePositions(positions);
        }

        @SneakyThrows
        private HashMap<String, Long> parsePositions(JSONObject jsonObject) {
            final HashMap<String, Long> hashMap = new HashMap<>();
            final Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                final String musicUrl = iterator.next();
                // Each key is a URL and each value is read as a long. A non-numeric value makes
                // getLong throw, and SneakyThrows lets that propagate unchecked.
                hashMap.put(musicUrl, jsonObject.getLong(musicUrl));
            }
            return hashMap;
        }

        @SneakyThrows
        private JSONObject serializePositions(HashMap<String, Long> positions) {
            final JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Long> entry : positions.entrySet()) {
                // Values are unboxed to long so they are stored as JSON numbers.
                jsonObject.put(entry.getKey(), entry.getValue().longValue());
            }
            return jsonObject;
        }
    }
}
