/*
 * Keeps favorite music URLs in memory and persists them as a JSON array string under the key
 * "favorites" in SharedPreferences. Every public operation first calls loadFavorites, which fills
 * the list from preferences once. Each mutation then writes the whole list back with saveFavorites
 * and notifies listeners, posting to the Scheduler when it is not active. URLs are checked against
 * MusicRepository.findByUrl: add and addAll ignore unknown URLs, and getUrls hides them while they
 * stay stored.
 */
package favorites;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import music.database.MusicRepository;
import music.Music;
import kotlin.jvm.internal.DefaultConstructorMarker;
import thread.handler.Scheduler;

public final class SharedPrefsFavoritesRepository implements FavoriteManager {
    public static final Companion Companion = new Companion(null);

    private final Scheduler mainThreadPost;
    private final MusicRepository musicRepository;
    private final SharedPreferences sharedPreferences;

    private final ArrayList<String> urls;
    private final ArrayList<FavoritesListener> listeners ;
    /**
     * Set only after a successful parse. While nothing is stored it stays false, so each call
     * retries the load until a value exists.
     */
    private boolean loaded;

    public SharedPrefsFavoritesRepository(
            Scheduler threadMainPost,
            MusicRepository musicRepository,
            SharedPreferences sharedPreferences) {
        this.loaded = false;
        this.urls = new ArrayList<>();
        this.listeners = new ArrayList<>();

        this.mainThreadPost = threadMainPost;
        this.musicRepository = musicRepository;
        this.sharedPreferences = sharedPreferences;
    }

    private void loadFavorites() {
        if (loaded) {
            return;
        }
        final String favoritesJsonArrayString = sharedPreferences.getString(
                "favorites", null);
        if (favoritesJsonArrayString == null) {
            return;
        }
        // Clearing first makes the stored array replace whatever the list held. A parse failure is
        // rethrown unchecked and leaves loaded false.
        urls.clear();
        final JSONArray favoritesArray;
        try {
            favoritesArray = new JSONArray(favoritesJsonArrayString);
            final int length = favoritesArray.length();
            for (int i = 0; i < length; i++) {
                urls.add(favoritesArray.getString(i));
            }
            loaded = true;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void notifyListeners(final ChangeReason changeReason) {
        // When the scheduler is not active, the same notification is posted to it and re-checked
        // when it runs. As a result, listeners are called only after isActive has returned true.
        if (!mainThreadPost.isActive()) {
            mainThreadPost.post(
                    () -> notifyListeners(changeReason));
            return;
        }
        for (final FavoritesListener listener : listeners) {
            listener.onChanged(changeReason);
        }
    }

    private void saveFavorites() {
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        final JSONArray urlsArray = new JSONArray();
        for (final String url : urls) {
            urlsArray.put(url);
        }
        edit.putString("favorites", urlsArray.toString());
        // apply writes in the background, but the in-memory list is already updated, so reads
        // through this object see the change at once.
        edit.apply();
    }

    @Override
    public void add(String url) {
        loadFavorites();
        final Music music = musicRepository.findByUrl(url);
        if (music == null) {
            return;
        }
        // Re-adding an existing URL moves it to the front instead of duplicating it. For example,
        // [a, b] with add(b) gives [b, a].
        if (urls.contains(url)) {
            urls.remove(url);
        }
        urls.add(0, url);
        saveFavorites();
        notifyListeners(FavoriteManager.ChangeReason.ONE_ADDED);
    }

    @Override
    public boolean contains(final String url) {
        loadFavorites();
        return urls.contains(url);
    }

    @Override
    public List<String> getUrls() {
        loadFavorites();
        // Keeps only the stored URLs the repository still knows, in stored order, and returns a
        // fresh list the caller may change.
        final List<String> savedList = new ArrayList<>();
        for (final String url : urls) {
            final Music music = musicRepository.findByUrl(url);
            if (music == null) {
                continue;
            }
            savedList.add(url);
        }
        return new ArrayList<>(savedList);
    }

    @Override
    public void removeListener(FavoritesListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(FavoritesListener listener) {
        // Duplicate registrations are ignored, so a listener is called once per change.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void addAll(List<String> urls) {
        loadFavorites();
        // Each accepted URL is inserted at index 0, so the batch ends up reversed at the front.
        // For example, adding [x, y] to [a] gives [y, x, a]; known duplicates are skipped.
        for (String url : urls) {
            final Music music = musicRepository.findByUrl(url);
            if (music == null) {
                continue;
            }
            if (this.urls.contains(url)) {
                continue;
            }
            this.urls.add(0, url);
        }
        // Saves and notifies LIST_ADDED even when no URL was accepted.
        saveFavorites();
        notifyListeners(FavoriteManager.ChangeReason.LIST_ADDED);
    }

    @Override
    public void swap(int from, int to) {
        loadFavorites();
        final List<String> visibleUrls = getUrls();
        final int size = visibleUrls.size();
        // Only upper bounds are checked here; negative indices throw IndexOutOfBoundsException.
        // Indices refer to the list getUrls returns; URLs it leaves out keep their stored
        // positions.
        if (from >= size || to >= size) {
            throw new IllegalStateException("Swap bigger that size");
        }
        // Maps positions in the visible list back to stored positions. For example, stored [a,
        // gone, b] is visible as [a, b], so swap(0, 1) swaps stored indices 0 and 2, giving [b,
        // gone, a].
        Collections.swap(urls, urls.indexOf(visibleUrls.get(from)), urls.indexOf(visibleUrls.get(to)));
        saveFavorites();
        notifyListeners(FavoriteManager.ChangeReason.TWO_SWAPPED);
    }

    @Override
    public void remove(String url) {
        loadFavorites();
        // Removing a URL that is not present still saves and notifies ONE_REMOVED.
        urls.remove(url);
        saveFavorites();
        notifyListeners(FavoriteManager.ChangeReason.ONE_REMOVED);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
