/*
 * Keeps the favourite channel ids in memory and mirrors them into one preferences key as a JSON
 * string array. Every public method first calls loadFavorites, which reads the key once per
 * instance. Every change then runs saveFavorites and then notifyListeners. Channel details are not
 * stored here: add(CatalogItem) hands them to the channel repository, and getFavoriteChannels
 * reads them back from it.
 */
package channelfavorite;

import android.content.SharedPreferences;

import app.catalog.CatalogItem;
import app.channel.ChannelRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stores the favourite ids as a JSON array of strings in SharedPreferences. The list is loaded on
 * first use and rewritten in full on every change; listeners are told after each change.
 */
public final class SharedPreferencesChannelFavoriteManager implements ChannelFavoriteManager {

    private static final String STORAGE_FAVORITES_KEY = "channel_ids";

    private final SharedPreferences preferences;
    private final ChannelRepository channelRepository;
    /**
     * In-memory copy that orders everything returned; it never holds an id twice.
     */
    private final ArrayList<String> favoriteIds;
    private final ArrayList<ChannelFavoriteManager.ChannelFavoriteListener> listeners;
    /**
     * Set on first load, so later calls use the in-memory list and never re-read preferences, even
     * if the stored value changes elsewhere.
     */
    private boolean loaded;

    public SharedPreferencesChannelFavoriteManager(SharedPreferences preferences,
                                                   ChannelRepository channelRepository) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(channelRepository, "channelRepository");
        this.preferences = preferences;
        this.channelRepository = channelRepository;
        this.favoriteIds = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }

    private void loadFavorites() {
        if (loaded) {
            return;
        }
        loaded = true;
        final String serialized = preferences.getString(STORAGE_FAVORITES_KEY, null);
        // No stored key means no subscriptions yet, so the list stays empty.
        if (serialized == null) {
            return;
        }
        try {
            final JSONArray jsonArray = new JSONArray(serialized);
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                final String channelId = jsonArray.getString(i);
                // Repeated ids in the stored array are dropped, so ["a","b","a"] loads as [a, b];
                // this keeps the no-duplicate rule that add relies on.
                if (!favoriteIds.contains(channelId)) {
                    favoriteIds.add(channelId);
                }
            }
        } catch (JSONException e) {
            // Corrupt stored JSON fails loudly instead of silently losing the subscriptions.
            throw new IllegalStateException(e);
        }
    }

    private void saveFavorites() {
        final JSONArray jsonArray = new JSONArray();
        for (final String channelId : favoriteIds) {
            jsonArray.put(channelId);
        }
        // The whole array is rewritten each time; apply updates the in-memory preferences at once
        // and writes to disk in the background, so nothing here waits on storage.
        preferences.edit().putString(STORAGE_FAVORITES_KEY, jsonArray.toString()).apply();
    }

    private void notifyListeners() {
        // A copy, so a listener may remove itself while being notified.
        for (final ChannelFavoriteManager.ChannelFavoriteListener listener : new ArrayList<>(listeners)) {
            listener.onFavoritesChanged();
        }
    }

    @Override
    public void add(CatalogItem channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Details are saved before the id is added, and even when the id is already a favourite,
        // so a listener told by add(String) can find the channel through getFavoriteChannels.
        channelRepository.saveChannel(channel);
        add(channel.getId());
    }

    @Override
    public void add(String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        loadFavorites();
        // An existing id is not moved or saved, and no listener is told.
        if (favoriteIds.contains(channelId)) {
            return;
        }
        favoriteIds.add(channelId);
        saveFavorites();
        // Listeners run after the save call, so anything they read reflects the change.
        notifyListeners();
    }

    @Override
    public void remove(String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        loadFavorites();
        // remove returns false when the id was absent, which skips both the save and the
        // notification.
        if (!favoriteIds.remove(channelId)) {
            return;
        }
        saveFavorites();
        notifyListeners();
    }

    @Override
    public boolean isFavorite(String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        loadFavorites();
        return favoriteIds.contains(channelId);
    }

    @Override
    public List<String> getFavoriteIds() {
        loadFavorites();
        return new ArrayList<>(favoriteIds);
    }

    @Override
    public List<CatalogItem> getFavoriteChannels() {
        loadFavorites();
        final ArrayList<CatalogItem> channels = new ArrayList<>();
        // Ids without details in the repository are left out: for ids [a, b, c] with only a and c
        // known, the result is [a, c].
        for (final String channelId : favoriteIds) {
            final CatalogItem channel = channelRepository.getChannel(channelId);
            if (channel != null) {
                channels.add(channel);
            }
        }
        return channels;
    }

    @Override
    public void addListener(ChannelFavoriteManager.ChannelFavoriteListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Registration is by equals, so a listener added twice is still called once per change.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(ChannelFavoriteManager.ChannelFavoriteListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }
}
