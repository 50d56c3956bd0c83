/*
 * Drives the main screen's section tabs and start bar from the state of downloads, favorites,
 * history and playlists. While started, it listens to all four managers and rebuilds the tab list
 * whenever one reports a change or a download completes or is deleted. A section's tab appears
 * only when its collection is non-empty, while home and settings always appear. All of this is
 * gated by a resource-backed start bar flag, which is also pushed to the screen as the bar's
 * visibility.
 */
package app.mainscreen;

import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.capability.CapabilityChecker;
import app.download.DownloadManager;
import app.download.DownloadManager.ProgressListener;
import favorites.FavoriteManager;
import favorites.FavoriteManager.ChangeReason;
import favorites.FavoriteManager.FavoritesListener;
import app.history.HistoryManager;
import app.history.HistoryManager.HistoryListener;
import app.navigation2.MainActivitySection;
import app.playlist3.PlaylistManager;
import app.playlist3.PlaylistManager.PlaylistListener;

public final class MainScreenPresenter implements PresenterLifecycle {

  private final MainScreen screen;
  /**
   * Used only to look up the start bar resource flag through isAvailable.
   */
  private final CapabilityChecker booleanManager;
  private final DownloadManager downloadManager;
  private final FavoriteManager favoriteManager;
  private final HistoryManager historyManager;
  private final PlaylistManager playlistManager;

  private final PlaylistListener playlistListener;
  private final FavoritesListener favoriteListener;
  private final ProgressListener downloadListener;
  /**
   * Created once as a field, so the instance passed to addDeleteListener is the same one removed
   * in onStop.
   */
  private final DownloadManager.DeleteListener deleteListener = this::updateBarVisibility;
  private final HistoryListener historyListener;

  public MainScreenPresenter(
      @NotNull MainScreen screen,
      @NotNull CapabilityChecker booleanManager,
      @NotNull DownloadManager downloadManager,
      @NotNull FavoriteManager favoriteManager,
      @NotNull HistoryManager historyManager,
      @NotNull PlaylistManager playlistManager) {
    this.screen = screen;
    this.booleanManager = booleanManager;
    this.downloadManager = downloadManager;
    this.favoriteManager = favoriteManager;
    this.historyManager = historyManager;
    this.playlistManager = playlistManager;
    // Listeners are built once here, so onStop removes exactly the objects that onStart
    // registered.
    downloadListener = createDownloadListener();
    favoriteListener = createFavoriteListener();
    historyListener = createHistoryListener();
    playlistListener = createPlaylistListener();
  }

  @NotNull
  private ProgressListener createDownloadListener() {
    return new ProgressListener() {
      @Override
      public void onProgress(@NotNull final String youtubeId) {
        // Nothing to do here.
      }

      @Override
      public void onComplete(@NotNull final String youtubeId) {
        updateBarVisibility();
      }

      @Override
      public void onError(@NotNull final String youtubeId) {
      }
    };
  }

  @NotNull
  private FavoritesListener createFavoriteListener() {
    return new FavoritesListener() {
      @Override
      public void onChanged(@NotNull final ChangeReason changeReason) {
        updateBarVisibility();
      }
    };
  }

  @NotNull
  private HistoryListener createHistoryListener() {
    return new HistoryListener() {
      @Override
      public void onChanged() {
        updateBarVisibility();
      }
    };
  }

  @NotNull
  private List<MainActivitySection> buildTabs() {
    final ArrayList<MainActivitySection> tabs = new ArrayList<>();
    tabs.add(MainActivitySection.HOME);
    // Example: no downloads, one favorite, empty history and no playlists give [HOME, FAVORITE,
    // SETTINGS]. The order of these checks fixes the tab order.
    if (!downloadManager.getDownloadedIds().isEmpty()) {
      tabs.add(MainActivitySection.DOWNLOAD);
    }
    if (!favoriteManager.getUrls().isEmpty()) {
      tabs.add(MainActivitySection.FAVORITE);
    }
    // getHistory filters out entries missing from the music repository, so a history holding only
    // removed music yields no tab.
    if (!historyManager.getHistory().isEmpty()) {
      tabs.add(MainActivitySection.HISTORY);
    }
    if (!playlistManager.getAll().isEmpty()) {
      tabs.add(MainActivitySection.PLAYLISTS);
    }
    // Always add settings.
    tabs.add(MainActivitySection.SETTINGS);

    return tabs;
  }

  @NotNull
  private PlaylistListener createPlaylistListener() {
    return new PlaylistListener() {
      @Override
      public void onPlaylistsChanged() {
        updateBarVisibility();
      }
    };
  }

  private void updateBarVisibility() {
    final boolean isStartBarVisibleInResource =
        booleanManager.isAvailable(R.bool.main_activity_start_bar_view_visible);
    if (!isStartBarVisibleInResource) {
      // Nothing to update, visibility is controlled by resources.
      return;
    }
    // The whole list is rebuilt on each change, so the screen always receives the full current tab
    // set.
    final List<MainActivitySection> tabs = buildTabs();
    screen.showTabs(tabs);
  }

  private void pushStartBarVisibility() {
    boolean isStartBarVisible =
        booleanManager.isAvailable(R.bool.main_activity_start_bar_view_visible);
    screen.setStartBarVisible(isStartBarVisible);
  }

  private void refreshAll() {
    updateBarVisibility();
    // Runs after updateBarVisibility, so the screen gets tabs before visibility. When the flag is
    // false, no tabs are sent and the bar is hidden.
    pushStartBarVisibility();
  }

  @Override
  public void onStart() {
    downloadManager.addProgressListener(downloadListener);
    downloadManager.addDeleteListener(deleteListener);
    favoriteManager.addListener(favoriteListener);
    historyManager.addListener(historyListener);
    playlistManager.addListener(playlistListener);
    // Refreshing right after registering shows any state that changed while the presenter was
    // stopped.
    refreshAll();
  }

  @Override
  public void onStop() {
    downloadManager.removeProgressListener(downloadListener);
    downloadManager.removeDeleteListener(deleteListener);
    favoriteManager.removeListener(favoriteListener);
    historyManager.removeListener(historyListener);
    playlistManager.removeListener(playlistListener);
    // The refresh still runs after the listeners are removed, pushing tabs and bar visibility one
    // more time.
    refreshAll();
  }
}
