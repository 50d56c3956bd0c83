/*
 * Keeps one favorite playlist UUID in memory, backed by SharedPreferences. The stored value is
 * read lazily once, on the first get or set. Reads drop a UUID whose playlist the playlist manager
 * no longer lists. Writes reach storage only when the value changes and the scheduler is active;
 * otherwise the call is posted to the scheduler and retried.
 */
package app.favorites;

import android.content.SharedPreferences;

import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import thread.handler.Scheduler;

public final class SharedPrefsFavoritesStore implements FavoritesStore {
    public static final Companion Companion = new Companion(null);
    private static final String FAVORITES_KEY = "favorites";
    private String favoriteUuid;
    /**
     * Set once the preference has been read; after that, loads keep the in-memory value.
     */
    private boolean loaded;
    private final Scheduler mainThread;
    private final PlaylistManager playlistManager;
    private final SharedPreferences preferences;

    public SharedPrefsFavoritesStore(Scheduler threadMainPost, PlaylistManager playlistManager, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.mainThread = threadMainPost;
        this.playlistManager = playlistManager;
        this.preferences = sharedPreferences;
    }

    private final void loadFavorite() {
        if (this.loaded) {
            return;
        }
        // The in-memory value serves as the default, and it is still null on the first load
        // because nothing assigns it before this point.
        this.favoriteUuid = this.preferences.getString(FAVORITES_KEY, this.favoriteUuid);
        this.loaded = true;
    }

    private final boolean containsPlaylist(String playlistUuid) {
        for (Playlist playlist : this.playlistManager.getAll()) {
            if (Intrinsics.areEqual(playlistUuid, playlist.getUuid())) {
                return true;
            }
        }
        return false;
    }

    @Override // app.favorites.FavoritesStore
    public String getFavorite() {
        loadFavorite();
        String str = this.favoriteUuid;
        // A stale UUID is cleared only in memory; the preference keeps it, but because loaded is
        // already true it is not read back for this object's lifetime.
        if (str != null && !containsPlaylist(str)) {
            this.favoriteUuid = null;
        }
        return this.favoriteUuid;
    }

    @Override // app.favorites.FavoritesStore
    public void setFavorite(String playlistUuid) {
        Intrinsics.checkNotNullParameter(playlistUuid, "playlistUuid");
        // When the scheduler is not active, the call is deferred rather than run here; the posted
        // task calls setFavorite again, which repeats this check.
        if (!this.mainThread.isActive()) {
            this.mainThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    SharedPrefsFavoritesStore.retrySetFavorite(SharedPrefsFavoritesStore.this, playlistUuid);
                }
            });
            return;
        }
        loadFavorite();
        // Writing only on change avoids redundant edits; apply updates the in-memory preferences
        // at once and writes to disk asynchronously.
        if (!Intrinsics.areEqual(this.favoriteUuid, playlistUuid)) {
            this.favoriteUuid = playlistUuid;
            this.preferences.edit().putString(FAVORITES_KEY, playlistUuid).apply();
        }
    }

    // Re-runs setFavorite once posted to the main thread
    private static final void retrySetFavorite(SharedPrefsFavoritesStore sharedPrefsFavoritesStore, String str) {
        Intrinsics.checkNotNullParameter(sharedPrefsFavoritesStore, "this$0");
        Intrinsics.checkNotNullParameter(str, "$playlistUuid");
        sharedPrefsFavoritesStore.setFavorite(str);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
