/*
 * Keeps a list of played music URLs, oldest first, both in memory and as a JSON array string in
 * SharedPreferences. Once start() attaches a queue listener, each playback event moves the queue's
 * current item to the end of the list, then saves it and synchronously notifies registered
 * listeners. Stored data is loaded lazily by the first record, read or clear. Reads return only
 * entries the repository still knows, newest first.
 */
package app.history;

import android.content.SharedPreferences;

import music.database.MusicRepository;

import java.util.ArrayList;
import java.util.List;

import app.audio.api.Playlist;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

import kotlin.collections.CollectionsKt;

public final class DefaultHistoryManager implements HistoryManager {

  private static final String STORAGE_HISTORY_KEY = "history";

  private final Playlist queue;
  private final MusicRepository musicRepository;
  private final SharedPreferences preferences;
  private final ArrayList<HistoryManager.HistoryListener> listeners;
  private final ArrayList<String> history;
  /**
   * Set only after stored data was parsed. While nothing is stored it stays false, so each
   * loadHistory call reads the preferences again.
   */
  private boolean loaded;
  private boolean started;

  public DefaultHistoryManager(
      @NotNull Playlist queue,
      @NotNull MusicRepository musicRepository,
      @NotNull SharedPreferences preferences) {
    this.queue = queue;
    this.musicRepository = musicRepository;
    this.preferences = preferences;
    listeners = new ArrayList<>();
    history = new ArrayList<>();
  }

  @NotNull
  private Playlist.PlaybackEventListener createQueueListener() {
    return new Playlist.PlaybackEventListener() {
      @Override
      public void onPlaybackEvent() {
        final String currentItem = queue.getCurrentItem();
        if (currentItem != null) {
          recordEntry(currentItem);
        }
      }
    };
  }

  private void loadHistory() {
    if (loaded) {
      return;
    }

    final String serialized = preferences.getString(STORAGE_HISTORY_KEY, null);
    if (serialized == null) {
      return;
    }
    // Memory and storage hold the same entries at this point, so clearing first keeps them from
    // being added twice.
    history.clear();

    try {
      final JSONArray jsonArray = new JSONArray(serialized);
      for (int i = 0, len = jsonArray.length(); i < len; i++) {
        history.add(jsonArray.getString(i));
      }
    } catch (JSONException e) {
      // Malformed stored JSON surfaces as an unchecked exception from whichever public method
      // triggered the load.
      throw new RuntimeException(e);
    }

    loaded = true;

    notifyListeners();
  }

  private void notifyListeners() {
    for (final HistoryListener listener : listeners) {
      listener.onChanged();
    }
  }

  private void recordEntry(@NotNull final String url) {
    loadHistory();

    if (musicRepository.findByUrl(url) == null) {
      // Don't save if we don't have this music.
      return;
    }

    // Remove any previous occurrence.
    if (history.contains(url)) {
      // Example: with [a, b, c], playing a gives [b, c, a], and getHistory then returns [a, c, b].
      history.remove(url);
    }
    // Add at the end.
    history.add(url);

    saveHistory();

    notifyListeners();
  }

  private void saveHistory() {
    final SharedPreferences.Editor edit = preferences.edit();
    final JSONArray jsonArray = new JSONArray();
    for (final String entry : history) {
      jsonArray.put(entry);
    }
    edit.putString(STORAGE_HISTORY_KEY, jsonArray.toString());
    // apply() writes asynchronously, but the in-memory list is already updated for readers.
    edit.apply();
  }

  @Override
  public void start() {
    if (started) {
      return;
    }
    // The started flag lets only one queue listener be attached, so repeated start calls don't
    // record each play twice.
    queue.addPlaybackListener(createQueueListener());
    started = true;
  }

  @Override
  public void addListener(@NotNull final HistoryListener listener) {
    if (listeners.contains(listener)) {
      return;
    }
    listeners.add(listener);
  }

  @Override
  public void removeListener(@NotNull final HistoryListener listener) {
    listeners.remove(listener);
  }

  @Override
  @NotNull
  public List<String> getHistory() {
    loadHistory();

    // Make sure all items are in the repository.
    final ArrayList<String> availableHistory = new ArrayList<>();
    for (final String youtubeId : history) {
      if (musicRepository.findByUrl(youtubeId) == null) {
        // Ignore this music.
        continue;
      }
      availableHistory.add(youtubeId);
    }
    // History is kept oldest first, so reversing yields newest first. The result is a new list
    // that the caller may hold.
    return CollectionsKt.reversed(new ArrayList<>(availableHistory));
  }

  @Override
  public void clear() {
    loadHistory();
    history.clear();
    saveHistory();
    notifyListeners();
  }
}
