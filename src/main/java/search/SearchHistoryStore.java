/*
 * Keeps recent search queries in memory, loading them from SharedPreferences as a JSON array on
 * first use and writing the whole list back after each change. Each query is stamped with the
 * clock time, at most 100 are kept with the oldest dropped first, and listeners are called before
 * the save.
 */
package search;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.clock.TimeManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;

public final class SearchHistoryStore implements SearchHistory {

    public static final class Companion {

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    @NonNull
    private final TimeManager timeManager;
    @NonNull
    private final SharedPreferences sharedPreferences;
    @NonNull
    private final ArrayList<SearchQuery> history;
    @NonNull
    private final ArrayList<Listener> listeners;
    /**
     * Set after the first read so later calls reuse the in-memory list instead of parsing again.
     */
    private boolean loaded;

    public SearchHistoryStore(
            @NonNull final TimeManager timeManager,
            @NonNull final SharedPreferences sharedPreferences
    ) {
        this.timeManager = timeManager;
        this.sharedPreferences = sharedPreferences;
        this.history = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }

    private void load() {
        if (loaded) {
            return;
        }

        // An absent key means nothing was saved yet, leaving the list empty.
        final String json = sharedPreferences.getString("search_history_list", null);
        if (json != null) {
            final List<SearchQuery> searchHistory;
            try {
                searchHistory = SearchQuery.Companion.parseList(new JSONArray(json));
            } catch (final JSONException exception) {
                // Stored history is unreadable
                throw new IllegalStateException(exception);
            }
            history.clear();
            history.addAll(searchHistory);
        }

        loaded = true;
    }

    private void save() {
        final JSONArray searchHistoryList;
        try {
            searchHistoryList = SearchQuery.Companion.toJsonArray(history);
        } catch (final JSONException exception) {
            throw new IllegalStateException(exception);
        }

        // apply writes asynchronously, so later reads in this process rely on the in-memory list.
        sharedPreferences
                .edit()
                .putString("search_history_list", searchHistoryList.toString())
                .apply();
    }

    @Override
    public List<SearchQuery> getHistory() {
        load();
        // Returns a copy so callers cannot change the stored list.
        return new ArrayList<>(history);
    }

    @Override
    public void addListener(@NonNull final Listener listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull final Listener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void clear() {
        load();
        // An already empty history neither notifies listeners nor rewrites preferences.
        if (history.isEmpty()) {
            return;
        }
        history.clear();

        for (final Listener listener : listeners) {
            listener.onChanged();
        }

        save();
    }

    @Override
    public void addQuery(@NonNull final String query) {
        // Empty or whitespace-only strings are dropped before storage is touched.
        if (StringsKt.isBlank(query)) {
            return;
        }

        load();

        final SearchQuery searchQuery = new SearchQuery(
                query,
                timeManager.getTimeMillis()
        );
        // Duplicates are kept; the same text added twice gives two entries with their own
        // timestamps.
        history.add(searchQuery);

        // Adding the 101st entry removes index 0, the oldest, bringing the size back to 100.
        if (history.size() > 100) {
            history.remove(0);
        }

        // Listeners run before save, so one reading getHistory already sees the new entry.
        for (final Listener listener : listeners) {
            listener.onChanged();
        }

        save();
    }
}
