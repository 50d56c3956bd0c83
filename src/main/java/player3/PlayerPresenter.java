/*
 * Drives a PlayerScreen from the audio player, its queue, the bottom bar's visibility and the
 * current theme. The constructor builds one listener per source and keeps each in a field. onStart
 * registers all four and then pushes tracks and colors, and onStop unregisters those same
 * instances. Player and bottom bar events update the control state, queue events reload the track
 * rows, and theme events reapply colors. onTick switches between the player and queue views once
 * enough ticks have passed.
 */
package player3;

import app.audio.api.Playlist;
import app.audio3.Player;
import app.music2.MusicRowViewModel;
import java.util.List;
import player.ui.BottomBarVisibility;
import kotlin.jvm.internal.Intrinsics;
import theme.Theme;
import theme.ThemeManager;

public final class PlayerPresenter implements Presenter {

    private final Player audioPlayer;

    private final PlayerScreen screen;

    private final BottomBarVisibility audioPlayerBottomBarViewManager;

    private final Playlist queue;

    private final Player.PlaylistChangeListener audioPlayerListener;

    private final BottomBarVisibility.VisibilityListener bottomBarListener;

    private final ThemeManager themeManager;

    private final ThemeManager.ThemeListener themeListener;

    private final Playlist.QueueChangeListener playlistListener;

    /**
     * Counts onTick calls so far. It only grows, so once it reaches 8 every later tick updates the
     * view.
     */
    private int tickCount;

    public PlayerPresenter(PlayerScreen screen, Player audioPlayer, BottomBarVisibility audioPlayerBottomBarViewManager, ThemeManager themeManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(audioPlayer, "audioPlayer");
        Intrinsics.checkNotNullParameter(audioPlayerBottomBarViewManager, "audioPlayerBottomBarViewManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.audioPlayerBottomBarViewManager = audioPlayerBottomBarViewManager;
        this.themeManager = themeManager;
        // The queue is read once here, so the listeners and loadTracks keep using this Playlist
        // instance for the presenter's lifetime.
        this.queue = this.audioPlayer.getQueue();
        this.audioPlayerListener = createAudioListener();
        this.bottomBarListener = createBottomBarListener();
        this.themeListener = createThemeListener();
        this.playlistListener = createQueueListener();
    }

    public static final void onPlaylistChanged(PlayerPresenter presenter) {
        presenter.loadTracks();
    }

    public static final void onThemeChanged(PlayerPresenter presenter) {
        presenter.applyTheme();
    }

    private final Player.PlaylistChangeListener createAudioListener() {
        return new Player.PlaylistChangeListener() {
            @Override 
            public void onPlaylistChanged() {
                refreshControls(false);
            }
        };
    }

    private final BottomBarVisibility.VisibilityListener createBottomBarListener() {
        return new BottomBarVisibility.VisibilityListener() {
            @Override 
            public void onVisibilityChanged() {
                refreshControls(false);
            }
        };
    }

    private final ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override 
            public void onThemeChanged() {
                PlayerPresenter.onThemeChanged(PlayerPresenter.this);
            }
        };
    }

    private final Playlist.QueueChangeListener createQueueListener() {
        return new Playlist.QueueChangeListener() {
            @Override 
            public void onQueueChanged() {
                PlayerPresenter.onPlaylistChanged(PlayerPresenter.this);
            }
        };
    }

    /**
     * Controls are shown only when the player has a queue and the bottom bar is visible; with no
     * queue, the bar's visibility is not consulted. animate is passed through unchanged, and every
     * caller here passes false.
     */
    private final void refreshControls(boolean animate) {
        screen.setControlStates(this.audioPlayer.hasQueue() ? this.audioPlayerBottomBarViewManager.isVisible() : false, animate);
    }

    private final void loadTracks() {
        // Each call rebuilds all rows from the queue's full item list rather than patching only
        // the changed ones.
        List<MusicRowViewModel> rows = MusicRowViewModel.FACTORY.createAll(this.queue.getItems());
        screen.showTracks(rows);
    }

    private final void refreshAll() {
        loadTracks();
        applyTheme();
    }

    private final void applyTheme() {
        Theme theme = this.themeManager.getTheme();
        screen.setPrimaryColor(theme.getPrimaryTextColor());
        screen.setAccentColor(theme.getSeekBarColor());
        screen.setBackgroundColor(theme.getBackgroundColor());
    }

    @Override 
    public void onStart() {
        this.audioPlayer.addPlaylistChangeListener(this.audioPlayerListener);
        this.audioPlayerBottomBarViewManager.addListener(this.bottomBarListener);
        this.queue.addQueueListener(this.playlistListener);
        this.themeManager.addListener(this.themeListener);
        // Listeners are registered before the first refresh. Control states are not set here and
        // change only when a player or bottom bar event arrives.
        refreshAll();
    }

    @Override 
    public void onStop() {
        this.audioPlayer.removePlaylistChangeListener(this.audioPlayerListener);
        this.audioPlayerBottomBarViewManager.removeListener(this.bottomBarListener);
        this.queue.removeQueueListener(this.playlistListener);
        this.themeManager.removeListener(this.themeListener);
        if (this.screen.isQueueShown()) {
            this.screen.showQueue();
        }
    }

    @Override 
    public void onTick() {
        this.tickCount++;
        // For example, the first seven calls only count. From the eighth call on, each call sets
        // the title and shows either the queue or the player, depending on isQueueShown.
        if (this.tickCount < 8) {
            return;
        }
        if (this.screen.isQueueShown()) {
            this.screen.setTitle("Current Queue");
            this.screen.showQueue();
            return;
        }
        this.screen.setTitle("");
        this.screen.showPlayer();
    }
}
