/*
 * Keeps channels in an in-memory map keyed by id and mirrors the whole map into one JSON string
 * under the "channels" preference key. Reads and writes both call the lazy loader first, so the
 * stored JSON is parsed at most once per instance and merged in before any lookup or change. Each
 * save rewrites the full map through the nested mapper, which converts between the map and a JSON
 * object of id to item objects.
 */
package app.channel;

import android.content.SharedPreferences;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.catalog.CatalogItem;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedPreferencesChannelRepository implements ChannelRepository {

    private final SharedPreferences preferences;
    /**
     * Cache of every channel by id; filled from preferences on first use, then the only thing
     * lookups consult.
     */
    private final HashMap<String, CatalogItem> channels = new HashMap<>();
    /**
     * Set before reading, so later calls skip loading even if no string was stored.
     */
    private boolean loaded;

    public SharedPreferencesChannelRepository(@NonNull SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    private void loadChannels() {
        if (loaded) {
            return;
        }
        loaded = true;
        final String serialized = preferences.getString(
                "channels",
                null
        );
        // No stored string means nothing was saved yet, so the map stays empty.
        if (serialized == null) {
            return;
        }
        final JSONObject channelsJsonObject;
        final HashMap<String, CatalogItem> channels;
        try {
            channelsJsonObject = new JSONObject(serialized);
            channels = mapper.parseChannelMap(channelsJsonObject);
        } catch (final JSONException e) {
            // Malformed stored JSON surfaces as an unchecked exception instead of being ignored.
            throw new IllegalStateException(e);
        }
        // Merges into the existing map rather than replacing it.
        this.channels.putAll(channels);
    }

    private void saveChannels() {
        final JSONObject channelsJsonObject;
        try {
            channelsJsonObject = mapper.channelMapToJson(channels);
        } catch (final JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply() writes to disk asynchronously, but the in-memory map already holds the new
        // state, so reads in this instance see it at once.
        preferences
                .edit()
                .putString(
                        "channels",
                        channelsJsonObject.toString()
                )
                .apply();
    }

    @Override
    public CatalogItem getChannel(@NonNull String channelId) {
        loadChannels();
        // An id not in the map yields null.
        if (!channels.containsKey(channelId)) {
            return null;
        }
        return channels.get(channelId);
    }

    @Override
    public void saveChannel(@NonNull CatalogItem channel) {
        loadChannels();
        // Keyed by the item's own id, so saving an item whose id already exists replaces the
        // earlier one.
        channels.put(channel.getId(), channel);
        saveChannels();
    }

    private static final ChannelJsonMapper mapper = new ChannelJsonMapper();

    private static final class ChannelJsonMapper {

        @NonNull
        @CheckResult
        private CatalogItem parseChannel(@NonNull JSONObject jsonObject) throws JSONException {
            return new CatalogItem(
                    jsonObject.getString("id"),
                    jsonObject.getString("title"),
                    jsonObject.getString("thumbnail")
            );
        }

        @NonNull
        @CheckResult
        HashMap<String, CatalogItem> parseChannelMap(@NonNull JSONObject jsonObject) throws JSONException {
            final HashMap<String, CatalogItem> channels = new HashMap<>();
            // Each top-level key is a channel id and its value the item's JSON object; a missing
            // field or a non-object value throws JSONException.
            final Iterator<String> channelIds = jsonObject.keys();
            while (channelIds.hasNext()) {
                final String channelId = channelIds.next();
                final JSONObject channelJson = jsonObject.getJSONObject(channelId);
                final CatalogItem channel = parseChannel(channelJson);
                channels.put(channelId, channel);
            }
            return channels;
        }

        @NonNull
        @CheckResult
        private JSONObject channelToJson(@NonNull CatalogItem channel) throws JSONException {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", channel.getId());
            jsonObject.put("title", channel.getTitle());
            jsonObject.put("thumbnail", channel.getThumbnail());
            return jsonObject;
        }

        @NonNull
        @CheckResult
        JSONObject channelMapToJson(@NonNull HashMap<String, CatalogItem> channels) throws JSONException {
            final JSONObject jsonObject = new JSONObject();
            for (HashMap.Entry<String, CatalogItem> entry : channels.entrySet()) {
                // Writes one id key per entry, the shape parseChannelMap reads back.
                jsonObject.put(entry.getKey(), channelToJson(entry.getValue()));
            }
            return jsonObject;
        }
    }
}
