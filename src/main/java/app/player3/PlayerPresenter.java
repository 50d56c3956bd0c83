package app.player3;

import app.audio3.Player;
import app.position.PositionStore;

import java.util.Objects;

import thread.handler.Scheduler;

/**
 * Drives a PlayerScreen in response to controller events. Most actions flip the screen's playing
 * state through togglePlayback, and many then show the overlay and schedule it to hide after three
 * seconds. While playing, a ticker posted on the Scheduler refreshes the position and duration
 * texts and the progress bar, and saves the current position for the music URL in the
 * PositionStore. A source must be set with setSources or loadSources before progress updates run,
 * because saving requires a non-null URL.
 */
public final class PlayerPresenter implements PlayerController {

    private final PlayerScreen screen;
    private final Player audioPlayer;
    private final PositionStore musicVideoPositionRepository;
    private final Scheduler threadMainPost;

    private String musicUrl;
    private String videoPath;
    /**
     * Re-posts itself 400 ms after each update. scheduleProgress removes any pending post before
     * starting a new chain, so only one chain runs at a time.
     */
    private final Runnable progressTicker =
            new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    threadMainPost.postDelayed(400L, this);
                }
            };

    public PlayerPresenter(
            PlayerScreen screen,
            Player audioPlayer,
            PositionStore musicVideoPositionRepository,
            Scheduler threadMainPost) {
        this.screen = screen;
        this.audioPlayer = audioPlayer;
        this.musicVideoPositionRepository = musicVideoPositionRepository;
        this.threadMainPost = threadMainPost;
    }

    /**
     * Returns mm:ss, or h:mm:ss from one hour up, and "00:00" for zero or negative input. Example:
     * 3,725,000 ms is 3725 s, so seconds are 3725 % 60 = 5, shown as "05". Minutes are 62 and 62 %
     * 60 = 2, shown as "02". Since 62 ≥ 60, the result is "1:02:05"; the hours part is not padded.
     */
    private String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }

        final long seconds = milliseconds / (1000);
        final String secById;
        if ((seconds % 60) < 10) {
            secById = "0" + (seconds % 60);
        } else {
            secById = String.valueOf(seconds % 60);
        }

        final long rest = milliseconds / (1000 * 60);
        final String minById;
        if (rest % 60 < 10) {
            minById = "0" + (rest % 60);
        } else {
            minById = String.valueOf(rest % 60);
        }
        if (rest < 60) {
            return minById + ":" + secById;
        }
        return rest / 60 + ":" + minById + ":" + secById;
    }

    /**
     * Stops early while the screen has no position or duration. A zero or negative duration still
     * updates the texts and saves the position but skips the progress bar, which avoids dividing
     * by zero. requireNonNull throws if no music URL is set. Progress is a fraction: 30,000 of
     * 120,000 ms gives 0.25.
     */
    private void updateProgress() {
        final Long positionMillis = screen.getPosition();
        if (positionMillis == null) return;
        final Long durationMillis = screen.getDuration();
        if (durationMillis == null) return;
        final String formattedPosition = formatTime(positionMillis);
        screen.setPositionText(formattedPosition);
        final String formattedDuration = formatTime(durationMillis);
        screen.setDurationText(formattedDuration);
        musicVideoPositionRepository.savePosition(Objects.requireNonNull(musicUrl), positionMillis);
        if (durationMillis <= 0) return;
        final float progress = (float) positionMillis / (float) durationMillis;
        screen.setProgress(progress);
        if (musicUrl != null) {
            musicVideoPositionRepository.savePosition(musicUrl, positionMillis);
        }
    }

    /**
     * Always cancels a pending tick first, so pausing stops updates. When playing, it updates once
     * immediately and starts the ticker 900 ms later.
     */
    private void scheduleProgress() {
        boolean isPlaying = screen.isPlaying();
        threadMainPost.remove(progressTicker);
        if (!isPlaying) return;

        updateProgress();
        threadMainPost.postDelayed(900L, progressTicker);
    }

    /**
     * Buffering is shown only when starting from a paused state; it takes the new playing value.
     */
    private void togglePlayback() {
        final boolean isPlaying = screen.isPlaying();
        screen.setPlaying(!isPlaying);
        screen.setBuffering(!isPlaying);
        // Runs after the state flip, so the ticker starts when playback was just turned on and
        // stops when it was just turned off.
        scheduleProgress();
    }

    @Override
    public void onPlayPauseClicked() {
        togglePlayback();
    }

    @Override
    public void onBackClicked() {
        togglePlayback();
    }

    @Override
    public void onNextClicked() {
        togglePlayback();
        // Shows the overlay at once and schedules it hidden after 3000 ms; several handlers repeat
        // this pair.
        screen.setOverlayVisibility(true, 0L);
        screen.setOverlayVisibility(false, 3000L);
    }

    @Override
    public void onStopClicked() {
        // Pauses the audio player directly and shows the placeholder before togglePlayback flips
        // the screen's playing state.
        audioPlayer.pause();
        screen.showPlaceholder();
        togglePlayback();
        screen.setOverlayVisibility(true, 0L);
        screen.setOverlayVisibility(false, 3000L);
    }

    @Override
    public void onFullscreenToggled() {
        // The new fullscreen state is the inverse of overlay visibility. A hidden overlay turns
        // fullscreen on with controls shown. A visible overlay makes the player visible and hides
        // the overlay after 3 s.
        final boolean fullscreen = !screen.isOverlayVisible();
        if (fullscreen) {
            screen.showControls();
            screen.setOverlayVisibility(true, 0L);
        }

        final PlayerScreen view = this.screen;
        if (fullscreen) {
            view.setFullscreen(true);
        } else {
            view.setPlayerVisible(true);
            screen.setOverlayVisibility(false, 3000L);
        }

        // Controls are enabled exactly when the fullscreen branch was taken.
        screen.setControlsEnabled(fullscreen);
    }

    @Override
    public void onCloseClicked() {
        togglePlayback();
        // A zero delay hides the overlay immediately, before the player and controls are switched
        // off.
        screen.setOverlayVisibility(false, 0L);
        screen.setPlayerVisible(false);
        screen.setControlsEnabled(false);
    }

    @Override
    public void onPreviousClicked() {
        screen.hideVideo();
        togglePlayback();
        screen.setOverlayVisibility(true, 0L);
        screen.setOverlayVisibility(false, 3000L);
    }

    @Override
    public void setSources(final String musicUrl, final String videoPath) {
        // Only stores the sources. Unlike loadSources, it does not change playback or start the
        // ticker.
        this.musicUrl = musicUrl;
        this.videoPath = videoPath;
    }

    @Override
    public void loadSources(final String musicUrl, final String videoPath) {
        this.musicUrl = musicUrl;
        this.videoPath = videoPath;

        togglePlayback();
    }

    @Override
    public void onVisibilityChanged(boolean hidden, boolean allowBackground) {
        // The player and controls are hidden only when hidden is false and allowBackground is
        // true. Every other combination leaves the screen unchanged.
        boolean hide = !hidden && allowBackground;
        if (hide) {
            screen.setPlayerVisible(false);
            screen.setControlsEnabled(false);
        }
    }

    @Override
    public void onScreenTapped() {
        togglePlayback();
    }

    @Override
    public void onSeekChanged(float progress, boolean fromUser) {
        // Only user-driven seeks with a known URL and duration are saved and applied. The fraction
        // is scaled by the duration and truncated: 0.5 of 200,000 ms seeks to 100,000 ms.
        final String url = musicUrl;
        if (fromUser && url != null) {
            screen.setOverlayVisibility(true, 0L);
            screen.setOverlayVisibility(false, 3000L);

            final Long duration = screen.getDuration();
            if (duration != null) {
                final long positionMs = (long) (progress * duration);
                musicVideoPositionRepository.savePosition(url, positionMs);

                screen.seekTo(positionMs);
            }
        }
    }
}
