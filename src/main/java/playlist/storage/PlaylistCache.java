/*
 * In-memory playlist store keyed by UUID: reports whether it has loaded, replaces everything at
 * once, hands out a map, and notifies listeners with UUID lists.
 */
package playlist.storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.playlist3.Playlist;

public interface PlaylistCache {
    boolean isLoaded();

    void replaceAll(Map<String, Playlist> uuidToPlaylist);

    void addListener(PlaylistCacheListener listener);

    HashMap<String, Playlist> get();

    interface PlaylistCacheListener {
        void onUuidsChanged(List<String> uuids);
    }
}
