/*
 * Stores YoutubeListCache entries keyed by list id as one JSON object under a single
 * SharedPreferences key, with an in-memory HashMap in front of it. The map is filled lazily on the
 * first findList or putAll and is never read again from preferences afterwards, so writes to that
 * key made elsewhere are not seen. putAll merges its entries over the existing ones, replacing any
 * entry with the same id, and then writes the whole map back.
 */
package app.youtubelist;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import kotlin.collections.MapsKt;
import lombok.SneakyThrows;

public final class SharedPrefsYoutubeListRepository implements YoutubeListRepository {
    public static final StoreCompanion Companion = new StoreCompanion(null);
    private static final String STORE_KEY = "LIST_ID_TO_YOUTUBE_LIST";

    private final HashMap<String, YoutubeListCache> cache;
    private boolean loaded;
    private final SharedPreferences preferences;

    public SharedPrefsYoutubeListRepository(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
        this.cache = new HashMap<>();
    }

    @SneakyThrows
    private final void loadFromPreferences() {
        if (this.loaded) {
            return;
        }

        // A missing key falls back to an empty JSON object, which parses to an empty map.
        // Malformed JSON throws a JSONException, which escapes unchecked through SneakyThrows.
        String jsonString = this.preferences.getString(STORE_KEY, "{}");
        Intrinsics.checkNotNull(jsonString);
        Map<String, YoutubeListCache> parsedMap = YoutubeListCache.Companion.parseEntries(new JSONObject(jsonString));

        this.cache.clear();
        this.cache.putAll(parsedMap);
        // This is set only after a successful parse, so a failed load is tried again on the next
        // call.
        this.loaded = true;
    }

    private final void saveToPreferences() {
        String jsonString = YoutubeListCache.Companion.toJsonEntries(this.cache).toString();
        // apply writes in the background, but the in-memory map already holds the new entries, so
        // later reads through this object see them at once.
        this.preferences.edit().putString(STORE_KEY, jsonString).apply();
    }

    @Override
    public YoutubeListCache findList(String listId) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        loadFromPreferences();

        // The key is checked first because MapsKt.getValue throws for a missing key instead of
        // returning null.
        if (!this.cache.containsKey(listId)) {
            return null;
        }

        return (YoutubeListCache) MapsKt.getValue(this.cache, listId);
    }

    @Override
    public void putAll(Map<String, YoutubeListCache> listIdToYoutubeList) {
        Intrinsics.checkNotNullParameter(listIdToYoutubeList, "listIdToYoutubeList");
        loadFromPreferences();
        this.cache.putAll(listIdToYoutubeList);
        saveToPreferences();
    }

    public static final class StoreCompanion {
        private StoreCompanion() {
        }

        public /* synthetic */ StoreCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
