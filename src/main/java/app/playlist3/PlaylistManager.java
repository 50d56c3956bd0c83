/*
 * Contract for storing and editing playlists, keyed by playlist uuid. DefaultPlaylistManager does
 * the storage, and LimitedPlaylistManager gates creation on top of it. Listeners get a bare
 * onPlaylistsChanged and re-read whatever they need.
 */
package app.playlist3;

import java.util.List;
import java.util.Set;

/**
 * Manages playlists: create, rename, delete, add or remove music and more.
 */
public interface PlaylistManager {
  Playlist createPlaylist(String name, boolean byPass);

  void addMusic(String str, String str2);

  void addMusics(String str, List<String> list);

  void addListener(PlaylistListener playlistListener);

  void removeMusic(String str, String str2);

  boolean containsPlaylist(String str);

  void delete(String str);

  List<Playlist> getAll();

  Playlist getPlaylist(String str);

  Set<String> getPlaylistUuidsContaining(String str);

  boolean isReady();

  void removeListener(PlaylistListener playlistListener);

  void renamePlaylist(String str, String str2);

  void saveAll(List<Playlist> list);

  final class DefaultImpls {
    /**
     * Default-argument helper: bit 2 of mask i marks byPass as omitted and sets it to false, and a
     * non-null obj throws. Example: mask 2 calls createPlaylist(str, false).
     */
    public static Playlist create$default(PlaylistManager playlistManager, String str, boolean z, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: create");
      }
      if ((i & 2) != 0) {
        z = false;
      }
      return playlistManager.createPlaylist(str, z);
    }
  }

  interface PlaylistListener {
    void onPlaylistsChanged();
  }
}
