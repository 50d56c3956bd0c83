/*
 * Keeps the latest trend list and the time it was saved in one JSON file, with an in-memory copy
 * in front of the file. Reads are lazy: getLastUpdated and getTrends call load, which reads the
 * file at most once per instance. save replaces the in-memory list, stamps it with the TimeManager
 * clock and rewrites the whole file through persist. The nested StorageData and its Companion
 * convert that timestamp and list to and from a JSON object holding a timestamp and a trend array.
 */
package music.trend;

import kotlin.io.FilesKt;
import app.clock.TimeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import lombok.SneakyThrows;

@SuppressWarnings("ResultOfMethodCallIgnored")
public final class FileMusicTrendStorage implements MusicTrendStorage {

    public FileMusicTrendStorage(
            final File storageFile,
            final TimeManager timeManager
    ) {
        super();
        this.file = storageFile;
        this.timeManager = timeManager;
        // -1 marks that nothing was stored. It stays that way when the file is absent or
        // unreadable.
        this.lastUpdated = -1;
        this.trends = new ArrayList<>();
    }

    /**
     * Runs its body once per instance. The loaded flag is set even when the file is missing or its
     * JSON fails to parse, so a bad file is not retried on later reads.
     */
    private void load() {
        if (loaded) {
            return;
        }
        if (file.exists()) {
            // Read errors from the file itself are outside the try, so they leave this method and
            // loaded stays false.
            final String content = FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
            try {
                final JSONObject jsonObject = new JSONObject(content);
                // A missing timestamp or trend array, or a malformed trend entry, raises
                // JSONException through the @SneakyThrows helpers and lands in the catch below.
                final StorageData storageData = StorageData.Companion.fromJson(jsonObject);

                lastUpdated = storageData.getTimestamp();
                // The list is cleared before filling, so the loaded data replaces the contents
                // instead of adding to them.
                trends.clear();
                trends.addAll(storageData.copyTrends());
            } catch (final JSONException e) {
                // An unreadable file keeps the empty defaults.
            }
        }
        loaded = true;
    }

    /**
     * Writes the full current state, overwriting the file. Parent directories and the file are
     * created on first write.
     */
    private void persist() {
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            final StorageData storageData = new StorageData(
                    lastUpdated,
                    new ArrayList<>(trends)
            );
            final JSONObject jsonObject = StorageData.Companion.toJson(storageData);
            FilesKt.writeText(
                    file,
                    jsonObject.toString(),
                    kotlin.text.Charsets.UTF_8
            );
        } catch (final Throwable throwable) {
            // Any failure, checked or not, is rethrown unchanged to the caller of save.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // <editor-fold desc="Business">

    @Override
    public void save(final List<MusicTrend> musicTrends) {
        // The caller's list is copied into the field, so later changes to it do not reach this
        // storage.
        trends.clear();
        trends.addAll(musicTrends);
        // The timestamp comes from the clock at save time, not from the data.
        lastUpdated = timeManager.getTimeMillis();

        persist();
    }

    @Override
    public long getLastUpdated() {
        load();
        return lastUpdated;
    }

    @Override
    public List<MusicTrend> getTrends() {
        load();
        // Returns a copy, so callers cannot change the cached list.
        return new ArrayList<>(trends);
    }

    // </editor-fold desc="Business">

    // <editor-fold desc="Variables">

    private final File file;
    private final TimeManager timeManager;
    private boolean loaded;
    private long lastUpdated;
    private final ArrayList<MusicTrend> trends;

    // </editor-fold desc="Variables">

    public static final class StorageData {

        private final long timestamp;
        private final List<MusicTrend> trends;

        public StorageData(
                final long timestamp,
                final List<MusicTrend> musicTrends
        ) {
            this.timestamp = timestamp;
            this.trends = musicTrends;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Copies on each call so the returned list is independent of the stored reference.
         */
        public ArrayList<MusicTrend> copyTrends() {
            return new ArrayList<>(trends);
        }

        // <editor-fold desc="Companion">

        public static final class Companion {

            @SneakyThrows
            public StorageData fromJson(final JSONObject storageJson) {
                // Both keys are required. getLong and getJSONArray throw JSONException when either
                // is absent or has the wrong type.
                final long lastUpdated = storageJson.getLong("timestamp");
                final JSONArray appleMusicTrendJSONArray = storageJson.getJSONArray("apple_music_trends");
                final List<MusicTrend> appleMusicTrends = MusicTrend.Companion.fromJsonArray(
                        appleMusicTrendJSONArray
                );
                return new StorageData(
                        lastUpdated,
                        appleMusicTrends
                );
            }

            @SneakyThrows
            public JSONObject toJson(final StorageData storage) {
                final JSONObject jsonObject = new JSONObject();
                // Uses the same two key names that fromJson reads, so a written file can be read
                // back.
                jsonObject.put("timestamp", storage.timestamp);
                jsonObject.put(
                        "apple_music_trends",
                        MusicTrend.Companion.toJsonArray(storage.trends)
                );
                return jsonObject;
            }

            private Companion() {
                super();
            }
        }

        public static final Companion Companion = new Companion();

        // </editor-fold desc="Companion">
    }
}
