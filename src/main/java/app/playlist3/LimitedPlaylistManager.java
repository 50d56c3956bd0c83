/*
 * Wraps another PlaylistManager and passes every call straight through, except createPlaylist,
 * which may refuse. A creation goes ahead when it is forced, when the full version is owned, when
 * the counter is negative, or when fewer playlists exist than the counter allows. Otherwise the
 * name goes to the navigation actions and the method returns null.
 */
package app.playlist3;

import app.navigation.NavigationActions;

import counter.Counter;

import kotlin.jvm.internal.Intrinsics;

import fullversion.FullVersionManager;

import java.util.List;
import java.util.Set;

/**
 * A {@link PlaylistManager} which limits the number of {@link Playlist}s unless the full version
 * is owned.
 */
public final class LimitedPlaylistManager implements PlaylistManager {

  /**
   * The inner manager does the actual work; this class holds no playlist state of its own.
   */
  private final PlaylistManager playlistManager;
  /**
   * getCount is read on every non-forced create; a negative value lets any number of playlists
   * through.
   */
  private final Counter playlistLimitManager;
  private final FullVersionManager fullVersionManager;
  private final NavigationActions screenManager;

  public LimitedPlaylistManager(final PlaylistManager playlistManager, final Counter playlistLimitManager, final FullVersionManager fullVersionManager, final NavigationActions screenManager) {
    super();
    Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
    Intrinsics.checkNotNullParameter(playlistLimitManager, "playlistLimitManager");
    Intrinsics.checkNotNullParameter(fullVersionManager, "fullVersionManager");
    Intrinsics.checkNotNullParameter(screenManager, "screenManager");
    this.playlistManager = playlistManager;
    this.playlistLimitManager = playlistLimitManager;
    this.fullVersionManager = fullVersionManager;
    this.screenManager = screenManager;
  }

  @Override
  public boolean isReady() {
    return this.playlistManager.isReady();
  }

  @Override
  public Playlist getPlaylist(final String s) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    return this.playlistManager.getPlaylist(s);
  }

  @Override
  public void saveAll(final List<Playlist> list) {
    Intrinsics.checkNotNullParameter(list, "playlistList");
    this.playlistManager.saveAll(list);
  }

  @Override
  public void addMusics(final String s, final List<String> list) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    Intrinsics.checkNotNullParameter(list, "musicUrls");
    this.playlistManager.addMusics(s, list);
  }

  @Override
  public void delete(final String s) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    this.playlistManager.delete(s);
  }

  @Override
  public void removeListener(final PlaylistListener playlistListener) {
    Intrinsics.checkNotNullParameter(playlistListener, "listener");
    this.playlistManager.removeListener(playlistListener);
  }

  @Override
  public void renamePlaylist(final String s, final String s2) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    Intrinsics.checkNotNullParameter(s2, "name");
    this.playlistManager.renamePlaylist(s, s2);
  }

  @Override
  public Set<String> getPlaylistUuidsContaining(final String s) {
    Intrinsics.checkNotNullParameter(s, "musicUrl");
    return this.playlistManager.getPlaylistUuidsContaining(s);
  }

  @Override
  public List<Playlist> getAll() {
    return this.playlistManager.getAll();
  }

  @Override
  public Playlist createPlaylist(final String s, final boolean force) {
    Intrinsics.checkNotNullParameter(s, "name");
    if (force) {
      // force skips both the counter and the full-version check.
      return this.playlistManager.createPlaylist(s, true);
    }
    final long count = this.playlistLimitManager.getCount();
    if (this.fullVersionManager.isFullVersion() || count < 0L || getAll().size() < count) {
      return this.playlistManager.createPlaylist(s, false);
    }
    // Nothing is created on this path, so callers must handle the null result.
    this.screenManager.openCreatePlaylist(s);
    return null;
  }

  @Override
  public void addMusic(final String s, final String s2) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    Intrinsics.checkNotNullParameter(s2, "musicUrl");
    this.playlistManager.addMusic(s, s2);
  }

  @Override
  public void removeMusic(final String s, final String s2) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    Intrinsics.checkNotNullParameter(s2, "musicUrl");
    this.playlistManager.removeMusic(s, s2);
  }

  @Override
  public void addListener(final PlaylistListener playlistListener) {
    Intrinsics.checkNotNullParameter(playlistListener, "listener");
    this.playlistManager.addListener(playlistListener);
  }

  @Override
  public boolean containsPlaylist(final String s) {
    Intrinsics.checkNotNullParameter(s, "playlistUuid");
    return this.playlistManager.containsPlaylist(s);
  }
}
