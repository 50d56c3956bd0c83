/*
 * Keeps all playlists in a map keyed by UUID, mirrors them to a PlaylistDao and tells listeners
 * which UUIDs are present after each load or write. The constructor starts a load from the DAO on
 * the executor; replaceAll swaps the map at once and persists it later on the same executor. The
 * map's own monitor guards every read and write of the map, and listener calls are routed through
 * the scheduler.
 */
package playlist.storage;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import thread.handler.Scheduler;

import app.playlist3.Playlist;

public final class PlaylistCacheImpl implements PlaylistCache {

    private final Scheduler threadMainPost;
    private final PlaylistDao playlistDao;
    private final Executor executor;

    private boolean loaded;
    private final HashMap<String, Playlist> playlistsByUuid = new HashMap<>();
    private final ArrayList<PlaylistCacheListener> listeners = new ArrayList<>();

    public PlaylistCacheImpl(
            final Scheduler threadMainPost,
            final PlaylistDao playlistDao,
            final Executor executor
    ) {
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        Intrinsics.checkNotNullParameter(playlistDao, "playlistDao");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.threadMainPost = threadMainPost;
        this.playlistDao = playlistDao;
        this.executor = executor;

        final PlaylistCacheImpl cache = this;
        // The initial load runs off the calling thread. Until it finishes or replaceAll runs,
        // isLoaded is false and get may return an empty map.
        executor.execute(() -> {
            synchronized (cache.playlistsByUuid) {
                // If replaceAll already ran, its data wins, and the stored rows are neither read
                // nor announced.
                if (loaded) {
                    return;
                }
                List<PlaylistEntity> playlists = playlistDao.get();
                // Clearing first means the map holds exactly the stored rows, with a later row
                // winning if two share a UUID.
                playlistsByUuid.clear();
                for (final PlaylistEntity entity : playlists) {
                    playlistsByUuid.put(entity.getUuid(), PlaylistEntity.companion.toPlaylist(entity));
                }
                loaded = true;
                notifyListeners(PlaylistEntity.companion.extractUuids(playlists));
            }
        });
    }

    private void notifyListeners(final List<String> uuidList) {
        // Listeners are always notified on the main thread.
        if (!threadMainPost.isActive()) {
            final PlaylistCacheImpl cache = this;
            threadMainPost.post(() -> {
                cache.notifyListeners(uuidList);
            });
            return;
        }
        for (final PlaylistCacheListener listener : listeners) {
            listener.onUuidsChanged(uuidList);
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void replaceAll(Map<String, Playlist> uuidToPlaylist) {
        Intrinsics.checkNotNullParameter(uuidToPlaylist, "uuidToPlaylist");
        synchronized (playlistsByUuid) {
            playlistsByUuid.clear();
            playlistsByUuid.putAll(uuidToPlaylist);
            loaded = true;
        }

        final PlaylistCacheImpl cache = this;
        // The write reads the map when the task runs, not when replaceAll was called, so if
        // another replaceAll lands in between, the later content is what gets stored; stored rows
        // are deleted first so playlists missing from the new map disappear.
        executor.execute(() -> {
            synchronized (cache.playlistsByUuid) {
                cache.playlistDao.deleteAll();
                final List<PlaylistEntity> entities = PlaylistEntity.companion.toEntities(
                        new ArrayList<>(playlistsByUuid.values())
                );
                cache.playlistDao.insertOrReplace(entities);
                cache.notifyListeners(PlaylistEntity.companion.extractUuids(entities));
            }
        });
    }

    @Override
    public void addListener(PlaylistCacheListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates, judged by equals, are ignored, so a listener is called once per change
        // however often it is added.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public HashMap<String, Playlist> get() {
        synchronized (playlistsByUuid) {
            // Returns a copy so callers can change the result without touching the cache; the
            // Playlist values themselves are shared.
            return new HashMap<>(playlistsByUuid);
        }
    }
}
