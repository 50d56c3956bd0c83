/*
 * Builds a history manager wired to the current player's queue, the locator's music repository and
 * a private SharedPreferences file named "HistoryManager". Each create call makes a new manager.
 */
package app.history;

import android.content.Context;
import android.content.SharedPreferences;

import music.database.MusicRepository;

import app.audio.api.Playlist;

import app.factory.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public final class HistoryManagerFactory {

  @NotNull
  private SharedPreferences createPreferences() {
    final SharedPreferences sharedPreferences =
        ServiceLocator.accessor.getContext().getSharedPreferences("HistoryManager", Context.MODE_PRIVATE);
    return sharedPreferences;
  }

  @NotNull
  public final HistoryManager create() {
    // The queue is read from the player at creation time, and the manager keeps that queue
    // instance.
    final Playlist queue = ServiceLocator.accessor.getPlayerProvider().getPlayer().getQueue();
    final MusicRepository musicRepository = ServiceLocator.accessor.getMusicRepository();
    final SharedPreferences sharedPreferences = createPreferences();
    return new DefaultHistoryManager(queue, musicRepository, sharedPreferences);
  }
}
