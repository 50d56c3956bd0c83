package bottombar;

import android.os.Handler;
import android.os.Looper;

import app.audio.api.Playlist;
import app.audio3.Player;
import app.format.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import music.Music;
import music.database.MusicRepository;

import theme.Theme;
import theme.ThemeManager;

/**
 * Presenter of the music details bottom bar: shows the audio player's current music (title, times,
 * seek position, play/pause and loader) in the theme colors, and turns the bar's touches into player
 * calls. While attached and playing, the times are refreshed every half second.
 */
public final class UserActionImpl implements UserAction {

    private static final long PROGRESS_DELAY_MS = 500L;

    private final Renderer renderer;
    private final Player audioManager;
    private final ThemeManager themeManager;
    private final MusicRepository musicDetailsManager;
    private final TimeFormatter timeFormatter;

    private final Handler handler;
    private final Runnable progressRunnable;
    private final Player.PrepareListener prepareListener;
    private final Player.CompletionListener completionListener;
    private final Player.PlaylistChangeListener playlistChangeListener;
    private final Playlist.PlaybackEventListener playbackListener;
    private final ThemeManager.ThemeListener themeListener;
    private final MusicRepository.OnMusicsChangedListener musicsListener;

    private boolean isAttached;

    public UserActionImpl(
            Renderer renderer,
            Player audioManager,
            ThemeManager themeManager,
            MusicRepository musicDetailsManager,
            TimeFormatter timeFormatter
    ) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        Intrinsics.checkNotNullParameter(audioManager, "audioManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        Intrinsics.checkNotNullParameter(musicDetailsManager, "musicDetailsManager");
        Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
        this.renderer = renderer;
        this.audioManager = audioManager;
        this.themeManager = themeManager;
        this.musicDetailsManager = musicDetailsManager;
        this.timeFormatter = timeFormatter;

        handler = new Handler(Looper.getMainLooper());
        progressRunnable = () -> {
            refreshProgress();
            scheduleProgress();
        };
        // Play/pause state changes arrive as "prepared", buffering changes as "completed".
        prepareListener = () -> refreshPlayState();
        completionListener = () -> refreshPlayState();
        playlistChangeListener = () -> refreshAll();
        playbackListener = () -> refreshAll();
        themeListener = () -> refreshTheme();
        musicsListener = urls -> refreshTitle();
    }

    private void refreshAll() {
        refreshTheme();
        refreshTitle();
        refreshPlayState();
        refreshProgress();
    }

    private void refreshTheme() {
        final Theme theme = themeManager.getTheme();
        renderer.setBackgroundColor(theme.getBottomBarColor());
        renderer.setColor(theme.getSecondaryTextColor());
        renderer.setAudioTitleColor(theme.getPrimaryTextColor());
        renderer.setBarColor(theme.getSeekBarColor());
        renderer.setBarBufferColor(theme.getSeekBarBufferColor());
        renderer.setPlayPauseEdgeTint(theme.getSeekBarColor());
        renderer.setPlayPauseBackgroundTint(theme.getCardBackgroundColor());
    }

    /**
     * The title of the queue's current url, or an empty title when nothing plays or the music is
     * not stored.
     */
    private void refreshTitle() {
        final String url = audioManager.getQueue().getCurrentItem();
        final Music music = url == null ? null : musicDetailsManager.findByUrl(url);
        renderer.setAudioTitle(music == null ? "" : music.getTitle());
    }

    /**
     * The bar shows only while the player has a queue; isReady is the slot's buffering state.
     */
    private void refreshPlayState() {
        renderer.setVisible(audioManager.hasQueue());
        final boolean isPlaying = audioManager.isPlaying();
        renderer.setPlayVisible(!isPlaying);
        renderer.setPauseVisible(isPlaying);
        renderer.setLoaderVisible(audioManager.isReady());
        scheduleProgress();
    }

    private void refreshProgress() {
        final long position = audioManager.getPosition();
        final long duration = audioManager.getDuration();
        renderer.setCurrentTime(timeFormatter.formatTime(position));
        renderer.setDuration(timeFormatter.formatTime(duration));
        renderer.setValue(duration > 0L ? (float) position / (float) duration : 0.0F);
    }

    private void scheduleProgress() {
        handler.removeCallbacks(progressRunnable);
        if (isAttached && audioManager.isPlaying()) {
            handler.postDelayed(progressRunnable, PROGRESS_DELAY_MS);
        }
    }

    @Override
    public void onAttached() {
        isAttached = true;
        audioManager.addPrepareListener(prepareListener);
        audioManager.addCompletionListener(completionListener);
        audioManager.addPlaylistChangeListener(playlistChangeListener);
        audioManager.getQueue().addPlaybackListener(playbackListener);
        themeManager.addListener(themeListener);
        musicDetailsManager.addListener(musicsListener);
        refreshAll();
    }

    @Override
    public void onDetached() {
        isAttached = false;
        audioManager.removePrepareListener(prepareListener);
        audioManager.removeCompletionListener(completionListener);
        audioManager.removePlaylistChangeListener(playlistChangeListener);
        audioManager.getQueue().removePlaybackListener(playbackListener);
        themeManager.removeListener(themeListener);
        musicDetailsManager.removeListener(musicsListener);
        handler.removeCallbacks(progressRunnable);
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
            audioManager.pause();
            refreshPlayState();
        }
        return true;
    }

    /**
     * Stops the audio and empties the queue, which hides the bar.
     */
    @Override
    public void onCloseClick() {
        audioManager.stop();
        refreshAll();
    }

    @Override
    public boolean onPlayDown() {
        return true;
    }

    @Override
    public boolean onPlayReleased(boolean isTouchInside) {
        if (isTouchInside) {
            audioManager.resume();
            refreshPlayState();
        }
        return true;
    }

    /**
     * The percent is a 0..1 fraction of the duration; nothing is sought while the duration is
     * unknown.
     */
    @Override
    public void onSeek(float scrollPercent) {
        final long duration = audioManager.getDuration();
        if (duration > 0L) {
            audioManager.seekTo((long) (scrollPercent * (float) duration));
        }
        refreshProgress();
    }
}
