/*
 * Stores playlists as a uuid-keyed map held by a PlaylistCache. Every write follows one pattern:
 * fetch the map with get, add, replace or remove an entry, then hand the whole map back with
 * replaceAll. Notification runs the other way: the cache calls onUuidsChanged, which forwards to
 * the registered PlaylistListeners on the main thread. Lookups of a single uuid require that uuid
 * to exist.
 */
package app.playlist3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import playlist.storage.PlaylistCache;

import thread.handler.Scheduler;

/**
 * Implementation of {@link PlaylistManager} delegating the storage to {@link PlaylistCache}.
 */
public final class DefaultPlaylistManager implements PlaylistManager {

  private final ArrayList<PlaylistManager.PlaylistListener> listeners;
  private final PlaylistCache playlistRepository;
  private final Scheduler threadMainPost;

  public DefaultPlaylistManager(Scheduler threadMainPost, PlaylistCache playlistCache) {
    super();
    Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
    Intrinsics.checkNotNullParameter(playlistCache, "playlistRepository");
    this.listeners = new ArrayList<>();
    this.threadMainPost = threadMainPost;
    this.playlistRepository = playlistCache;
    // The cache listener is attached once per manager, here, so listeners added later are reached
    // without any further setup.
    this.playlistRepository.addListener(createCacheListener());
  }

  private PlaylistCache.PlaylistCacheListener createCacheListener() {
    return new PlaylistCache.PlaylistCacheListener() {
      public void onUuidsChanged(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "uuidList");
        // Listeners are notified on the main thread only.
        if (!DefaultPlaylistManager.this.threadMainPost.isActive()) {
          DefaultPlaylistManager.this.threadMainPost.post(() -> onUuidsChanged(list));
          return;
        }
        Iterator<PlaylistManager.PlaylistListener> it = DefaultPlaylistManager.this.listeners.iterator();
        while (it.hasNext()) {
          it.next().onPlaylistsChanged();
        }
      }
    };
  }

  @Override
  public boolean isReady() {
    return this.playlistRepository.isLoaded();
  }

  @Override
  public Playlist getPlaylist(final String str) {
    Intrinsics.checkNotNullParameter(str, "playlistUuid");
    final Object value = playlistRepository.get().get(str);
    Intrinsics.checkNotNull(value);
    return (Playlist)value;
  }

  @Override
  public void saveAll(final List<Playlist> list) {
    Intrinsics.checkNotNullParameter(list, "playlistList");
    final HashMap<String, Playlist> value = this.playlistRepository.get();
    for (final Playlist playlist : list) {
      if (value.containsKey(playlist.getUuid())) {
        continue;
      }
      Playlist value2 = Playlist.Companion.copy(playlist);
      value.put(playlist.getUuid(), value2);
    }
    this.playlistRepository.replaceAll(value);
  }

  @Override
  public void addMusics(final String str, final List<String> list) {
    Intrinsics.checkNotNullParameter(str, "playlistUuid");
    Intrinsics.checkNotNullParameter(list, "musicUrls");
    final HashMap<String, Playlist> value = this.playlistRepository.get();
    final Object value2 = value.get(str);
    Intrinsics.checkNotNull(value2);
    value.put(str, Playlist.Companion.addMusics((Playlist)value2, list));
    this.playlistRepository.replaceAll(value);
  }

  @Override
  public void delete(final String s) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    final HashMap<String, Playlist> value = this.playlistRepository.get();
    value.remove(s);
    this.playlistRepository.replaceAll(value);
  }

  @Override
  public void removeListener(final PlaylistListener playlistListener) {
    Intrinsics.checkNotNullParameter(playlistListener, "listener");
    this.listeners.remove(playlistListener);
  }

  @Override
  public void renamePlaylist(final String str, final String s) {
    Intrinsics.checkNotNullParameter(str, "playlistUuid");
    Intrinsics.checkNotNullParameter(s, "name");
    final HashMap<String, Playlist> value = this.playlistRepository.get();
    final Object value2 = value.get(str);
    Intrinsics.checkNotNull(value2);
    value.put(str, Playlist.Companion.rename((Playlist)value2, s));
    this.playlistRepository.replaceAll(value);
  }

  @Override
  public Set<String> getPlaylistUuidsContaining(final String s) {
    Intrinsics.checkNotNullParameter(s, "musicUrl");
    final List<Playlist> all = getAll();
    final HashSet<String> set = new HashSet<>();
    for (final Playlist playlist : all) {
      if (!playlist.getMusicUrls().contains(s)) {
        continue;
      }
      set.add(playlist.getUuid());
    }
    return set;
  }

  @Override
  public List<Playlist> getAll() {
    final HashMap<String, Playlist> value = this.playlistRepository.get();
    final List<Playlist> musics = new ArrayList<Playlist>(value.values());
    return CollectionsKt.sortedWith(musics, new PlaylistNameComparator<>());
  }

  @Override
  public Playlist createPlaylist(final String name, final boolean force) {
    Intrinsics.checkNotNullParameter(name, "name");
    final Map<String, Playlist> playlistMap = this.playlistRepository.get();
    final String uuid = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
    final ArrayList<String> musicUrls = new ArrayList<>();
    Playlist playlist = new Playlist(uuid, name, musicUrls);
    playlistMap.put(playlist.getUuid(), playlist);
    this.playlistRepository.replaceAll(playlistMap);
    return playlist;
  }

  @Override
  public void addMusic(final String s, final String s2) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    Intrinsics.checkNotNullParameter(s2, "musicUrl");
    final HashMap<String, Playlist> value = this.playlistRepository.get();
    final Object value2 = value.get(s);
    Intrinsics.checkNotNull(value2);
    value.put(s, Playlist.Companion.addMusic((Playlist)value2, s2));
    this.playlistRepository.replaceAll(value);
  }

  @Override
  public void removeMusic(final String s, final String s2) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    Intrinsics.checkNotNullParameter(s2, "musicUrl");
    final HashMap<String, Playlist> value = this.playlistRepository.get();
    final Object value2 = value.get(s);
    Intrinsics.checkNotNull(value2);
    value.put(s, Playlist.Companion.removeMusic((Playlist)value2, s2));
    this.playlistRepository.replaceAll(value);
  }

  @Override
  public void addListener(final PlaylistListener playlistListener) {
    Intrinsics.checkNotNullParameter(playlistListener, "listener");
    if (!this.listeners.contains(playlistListener)) {
      this.listeners.add(playlistListener);
    }
  }

  @Override
  public boolean containsPlaylist(final String s) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    return this.playlistRepository.get().containsKey(s);
  }
}
