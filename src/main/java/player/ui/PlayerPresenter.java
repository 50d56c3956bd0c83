/*
 * Drives the player screen from audio player state and sends user input back to the player.
 * onStart registers prepare, completion and playlist-change listeners on the player, a playback
 * listener on its queue and a theme listener, then does a full refresh. onStop removes those same
 * instances and cancels any pending progress tick. Each event leads to refreshAll,
 * updatePlayingState or updateTheme, which read the player, queue, music repository and theme and
 * push the results to the screen. While started and playing, a runnable that reposts itself
 * updates progress every 50 ms.
 */
package player.ui;

import thread.handler.Scheduler;

import music.Music;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import music.database.MusicRepository;

import app.audio.api.Playlist;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.audio3.Player;

import bottombar.UserAction;

public final class PlayerPresenter implements PlayerController, UserAction {
    private final PlayerScreen screen;
    private final Player audioPlayer;
    private final BottomBarVisibility bottomBarVisibility;
    private final MusicRepository musicRepository;
    private final ThemeManager themeManager;
    private final Scheduler threadMainPost;
    /**
     * True only between onStart and onStop. Progress ticks are not posted while it is false.
     */
    private boolean isStarted;
    /**
     * The queue is taken from the player on first use and reused afterwards, so the queue that
     * gets the listener in onStart is the one that loses it in onStop.
     */
    private final Lazy<Playlist> playerStateLazy;
    /**
     * Listener instances are built once in the constructor, so the objects removed in onStop are
     * the very ones added in onStart.
     */
    private final Player.PrepareListener playbackListener;
    private final Player.CompletionListener trackListener;
    private final Player.PlaylistChangeListener serviceListener;
    private final Playlist.PlaybackEventListener queueListener;
    private final ThemeManager.ThemeListener themeListener;
    /**
     * The same runnable object is posted and removed, which lets remove cancel a pending tick.
     */
    private final Runnable progressRunnable;

    public PlayerPresenter(PlayerScreen screen,
                           Player audioPlayer,
                           BottomBarVisibility audioPlayerBottomBarViewManager,
                           MusicRepository musicRepository,
                           ThemeManager themeManager,
                           Scheduler threadMainPost) {
        super();
        // Each dependency is rejected with an exception if null, before any field is set.
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(audioPlayer, "audioPlayer");
        Intrinsics.checkNotNullParameter(audioPlayerBottomBarViewManager, "audioPlayerBottomBarViewManager");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");

        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.bottomBarVisibility = audioPlayerBottomBarViewManager;
        this.musicRepository = musicRepository;
        this.themeManager = themeManager;
        this.threadMainPost = threadMainPost;

        // Supplies the lazy queue; invoke runs once, on the first getPlayerState call.
        final class PlaylistInitializer extends Lambda<Playlist> implements Function0<Playlist> {
            PlaylistInitializer() {
                super(0);
            }

            @Override
            public final Playlist invoke() {
                return PlayerPresenter.getAudioPlayer(PlayerPresenter.this).getQueue();
            }
        }
        playerStateLazy = LazyKt.lazy(new PlaylistInitializer());

        playbackListener = this.createPlaybackListener();
        trackListener = this.createTrackListener();
        serviceListener = this.createServiceListener();
        queueListener = this.createQueueListener();
        themeListener = this.createThemeListener();
        progressRunnable = this.createProgressRunnable();
    }

    private final void scheduleProgressUpdate() {
        // One pending tick at most: each refresh would otherwise start one more chain of ticks.
        this.threadMainPost.remove(progressRunnable);
        if (isProgressAllowed()) {
            // The 50 ms delay refreshes a playing track's progress about twenty times a second.
            this.threadMainPost.postDelayed(50L, progressRunnable);
        }
    }

    private final void updatePlayingState() {
        // Reports the player's readiness; the play and pause buttons are chosen separately in
        // refreshAll.
        boolean isPlaying = audioPlayer.isReady();
        this.screen.setPlaying(isPlaying);
    }

    private final void updateProgress() {
        float progress = computeProgressFraction();
        this.screen.setProgress(progress);
        float bufferProgress = this.audioPlayer.getVolume();
        this.screen.setBufferProgress(bufferProgress);

        // Position and duration both go through formatTime, so each shows as mm:ss, or 00:00 when
        // zero or negative.
        String positionText = this.formatTime(this.audioPlayer.getPosition());
        this.screen.setPositionText(positionText);
        long duration = this.audioPlayer.getDuration();
        String durationText = this.formatTime(duration);
        this.screen.setDurationText(durationText);
    }

    /**
     * Restarts the progress loop: cancels any pending tick and posts a new one only if progress is
     * allowed now.
     */
    private final void onPlaybackTick() {
        this.scheduleProgressUpdate();
    }

    private final void refreshAll() {
        // Rescheduling first means a refresh after playback resumes restarts the ticks, and a
        // refresh after a pause leaves none pending.
        this.onPlaybackTick();
        this.updateTheme();
        boolean hasQueue = this.audioPlayer.hasQueue();
        this.screen.setActive(hasQueue);

        // With no queue the bottom bar is hidden; with a queue its visibility is left as it is.
        if (!hasQueue) {
            this.bottomBarVisibility.setVisible(false);
        }

        boolean isPlaying = this.audioPlayer.isPlaying();
        if (isPlaying) {
            this.screen.showPauseButton();
        } else {
            this.screen.showPlayButton();
        }

        this.updateProgress();
        this.updatePlayingState();
        String title = this.getTitleText();
        this.screen.setTitle(title);
        String artistName = this.getArtistName();
        this.screen.setSubtitle(artistName);
    }

    private final void updateTheme() {
        Theme theme = this.themeManager.getTheme();
        this.screen.setSecondaryColor(theme.getSecondaryTextColor());
        this.screen.setBackgroundColor(theme.getBackgroundColor());
        this.screen.setTextColor(theme.getPrimaryTextColor());
        // Icons reuse the primary text color, and the seek bar color becomes the accent.
        this.screen.setIconColor(theme.getPrimaryTextColor());
        this.screen.setAccentColor(theme.getSeekBarColor());
    }


    /**
     * Static helpers through which the listener objects and the lazy initializer reach this
     * presenter's state.
     */
    public static final Player getAudioPlayer(PlayerPresenter $this) {
        return $this.audioPlayer;
    }

    public static final void onPlaybackStateChanged(PlayerPresenter $this) {
        $this.updatePlayingState();
    }

    /**
     * Prepare, playlist-change and queue events all come here and trigger a full refresh.
     */
    public static final void onPlayerStateChanged(PlayerPresenter $this) {
        $this.refreshAll();
    }

    public static final void onThemeChanged(PlayerPresenter $this) {
        $this.updateTheme();
    }


    private final Playlist.PlaybackEventListener createQueueListener() {
        return new Playlist.PlaybackEventListener() {
            @Override
            public void onPlaybackEvent() {
                PlayerPresenter.onPlayerStateChanged(PlayerPresenter.this);
            }
        };
    }

    private final Player.CompletionListener createTrackListener() {
        return new Player.CompletionListener() {
            // Track completion only updates the ready state; title, buttons and progress are left
            // as they are.
            @Override
            public void onCompleted() {
                PlayerPresenter.onPlaybackStateChanged(PlayerPresenter.this);
            }
        };
    }

    private final Player.PrepareListener createPlaybackListener() {
        return new Player.PrepareListener() {
            @Override
            public void onPrepared() {
                PlayerPresenter.onPlayerStateChanged(PlayerPresenter.this);
            }
        };
    }

    private final Player.PlaylistChangeListener createServiceListener() {
        return new Player.PlaylistChangeListener() {
            @Override
            public void onPlaylistChanged() {
                PlayerPresenter.onPlayerStateChanged(PlayerPresenter.this);
            }
        };
    }

    /**
     * True only while started, with a queue, and playing. If any check fails, the next tick is not
     * posted and the loop ends.
     */
    private final boolean isProgressAllowed() {
        if (!this.isStarted) {
            return false;
        }
        if (!audioPlayer.hasQueue()) {
            return false;
        }
        return audioPlayer.isPlaying();
    }

    private final Runnable createProgressRunnable() {
        PlayerPresenter presenter = this;
        return () -> {tickProgress(presenter);};
    }

    /**
     * One tick refreshes progress, then posts the next tick if still allowed. This forms a loop
     * that ends once playback stops or the presenter stops.
     */
    private static final void tickProgress(PlayerPresenter $this) {
        Intrinsics.checkNotNullParameter($this, "");

        $this.updateProgress();
        $this.scheduleProgressUpdate();
    }

    private final ThemeManager.ThemeListener createThemeListener() {
        return new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                PlayerPresenter.onThemeChanged(PlayerPresenter.this);
            }
        };
    }

    /**
     * A zero or negative duration returns 0 instead of dividing by it. Example: position 30000 and
     * duration 120000 give 0.25. The result is not clamped, so a position past the duration gives
     * more than 1.
     */
    private final float computeProgressFraction() {
        long duration = this.audioPlayer.getDuration();
        if (duration <= 0L) {
            return 0.0F;
        }

        long position = this.audioPlayer.getPosition();
        return (float)position / (float)duration;
    }

    private final Playlist getPlayerState() {
        return (Playlist)this.playerStateLazy.getValue();
    }

    /**
     * The current item is a string used as a url lookup in the repository. The result is empty
     * when there is no current item or no matching entry.
     */
    private final String getArtistName() {
        String currentItemId = this.getPlayerState().getCurrentItem();
        if (currentItemId == null) {
            return "";
        } else {
            Music music = this.musicRepository.findByUrl(currentItemId);
            if (music == null) {
                return "";
            } else {
                return music.getArtist();
            }
        }
    }

    /**
     * Same lookup as getArtistName, returning the title, or empty when either step finds nothing.
     */
    private final String getTitleText() {
        String currentItemId = this.getPlayerState().getCurrentItem();
        if (currentItemId == null) {
            return "";
        } else {
            Music music = this.musicRepository.findByUrl(currentItemId);
            if (music == null) {
                return "";
            } else {
                return music.getTitle();
            }
        }
    }

    /**
     * Example: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, so "02:05". Values of one digit
     * are padded with a leading zero.
     */
    private final String formatTime(long time) {
        if (time <= 0L) {
            return "00:00";
        } else {
            long seconds = time / 1000L % 60L;
            String secondString = "";
            if (seconds < 10L) {
                secondString = "0" + seconds;
            } else {
                secondString = String.valueOf(seconds);
            }

            // Minutes are not folded into hours: 3725000 ms gives 62 minutes and 5 seconds,
            // "62:05".
            long minutes = time / 60000L;
            String minuteString;

            if (minutes < 10L) {
                minuteString = "0" + minutes;
            } else {
                minuteString = String.valueOf(minutes);
            }

            return minuteString + ":" + secondString;
        }
    }

    @Override
    public void onStart() {
        // The flag is set before refreshAll so that the refresh's rescheduling sees the presenter
        // as started.
        this.isStarted = true;
        this.audioPlayer.addPrepareListener(this.playbackListener);
        this.audioPlayer.addCompletionListener(this.trackListener);
        this.audioPlayer.addPlaylistChangeListener(this.serviceListener);

        // This is where the lazy queue is usually first read.
        this.getPlayerState().addPlaybackListener(this.queueListener);
        this.themeManager.addListener(this.themeListener);
        // A full refresh brings the screen in line with anything that changed while stopped.
        this.refreshAll();
    }

    @Override
    public void onStop() {
        // Clearing the flag first means a tick that still runs will not post another.
        this.isStarted = false;
        this.audioPlayer.removePrepareListener(this.playbackListener);
        this.audioPlayer.removeCompletionListener(this.trackListener);
        this.audioPlayer.removePlaylistChangeListener(this.serviceListener);

        this.getPlayerState().removePlaybackListener(this.queueListener);
        this.themeManager.removeListener(this.themeListener);

        // Cancels the pending tick so no progress update reaches the screen after stop.
        this.threadMainPost.remove(this.progressRunnable);
    }

    @Override
    public void stopPlayback() {
        this.audioPlayer.stop();
    }

    @Override
    public void onBottomBarClicked() {
        // toggle always flips and notifies, unlike setVisible.
        this.bottomBarVisibility.toggle();
    }

    @Override
    public void seekToFraction(float fraction) {
        long duration = this.audioPlayer.getDuration();
        long fractionTime;

        if (duration > 0L) {
            // Example: fraction 0.5 with duration 200000 seeks to 100000. The fraction is not
            // clamped, and without a positive duration the seek goes to 0.
            fractionTime = (long)(fraction * (float)duration);
        } else {
            fractionTime = 0L;
        }

        this.audioPlayer.seekTo(fractionTime);
    }

    @Override
    public void togglePlayPause() {
        // The choice follows the player's current state, so both release handlers work through
        // this one method.
        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
        } else {
            this.audioPlayer.resume();
        }
    }

    @Override
    public void skipNext() {
        // Skipping moves through the queue object rather than calling the player directly.
        this.getPlayerState().next();
    }

    @Override
    public void skipPrevious() {
        this.getPlayerState().previous();
    }

    @Override
    public void onAttached() {
        // Attaching and detaching the bottom bar map onto the same start and stop lifecycle as the
        // controller.
        this.onStart();
    }

    @Override
    public void onDetached() {
        this.onStop();
    }

    /**
     * Consumes the press so the release is delivered.
     */
    @Override
    public boolean onPauseDown() {
        return true;
    }

    /**
     * A release outside the button cancels the press.
     */
    @Override
    public boolean onPauseReleased(boolean isTouchInside) {
        if (isTouchInside) {
            this.togglePlayPause();
        }
        return true;
    }

    @Override
    public void onCloseClick() {
        // Closing the bar stops playback.
        this.stopPlayback();
    }

    @Override
    public boolean onPlayDown() {
        // Returns true for every press, as onPauseDown does.
        return true;
    }

    @Override
    public boolean onPlayReleased(boolean isTouchInside) {
        // Same toggle as the pause release, so what happens depends on playback state, not on
        // which button was released.
        if (isTouchInside) {
            this.togglePlayPause();
        }
        return true;
    }

    @Override
    public void onSeek(float scrollPercent) {
        // The scroll percent is passed on as a fraction of the track's duration.
        this.seekToFraction(scrollPercent);
    }

    @Override
    public void onNextClick() {
        this.skipNext();
    }

    @Override
    public void onPreviousClick() {
        this.skipPrevious();
    }
}
