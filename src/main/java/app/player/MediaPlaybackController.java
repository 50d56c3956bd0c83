/*
 * Plays audio through one Android MediaPlayer and exposes it as the AudioPlayer interface through
 * small helper objects that all share that player. Each URL is first checked against the download
 * store: a YouTube URL whose downloaded file exists is played from disk, and anything else goes to
 * the player unchanged. SessionControl loads and starts or stops a track and registers the media
 * button receiver while playing. PauseState pauses and resumes at a saved position, VolumeControl
 * holds the volume, and ProgressControl reports position and completion. Track start and stop also
 * notify PauseState's listeners.
 */
package app.player;

import android.content.ComponentName;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import app.audio.api.Observable;
import app.audio.api.Equalizer;
import app.audio.api.MediaSource;
import app.audio.api.PositionTracker;
import app.audio.api.ProgressObservable;
import app.audio.api.SeekableProgress;
import app.audio.slot.AudioPlayer;
import app.download.DownloadManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.youtube5.YoutubeUrlManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class MediaPlaybackController implements AudioPlayer
{
    private final AudioManager audioManager;
    private final DownloadManager downloadManager;
    private final MediaPlayer mediaPlayer;
    private final ComponentName receiverComponent;
    private final YoutubeUrlManager youtubeUrlManager;
    /**
     * Built on first use and then reused, so every setUsage call shares one builder; its value is
     * null below API 21.
     */
    private final Lazy<AudioAttributes.Builder> lazyAudioAttributes;
    private final SessionControl sessionControl;
    private final PauseState pauseState;
    private final MediaPlaybackController.NoOpAvailability noOpAvailability_;
    private final VolumeControl volumeControl;
    private final ProgressControl progressControl;

    /**
     * ProgressControl's constructor installs the player's completion listener, which replaces any
     * listener set earlier on this MediaPlayer.
     */
    public MediaPlaybackController(AudioManager audioManager, DownloadManager downloadManager, MediaPlayer mediaPlayer,
            ComponentName receiverComponent, YoutubeUrlManager youtubeUrlManager)
    {
        Intrinsics.checkNotNullParameter(audioManager, "audioManager");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
        Intrinsics.checkNotNullParameter(receiverComponent, "receiverComponent");
        Intrinsics.checkNotNullParameter(youtubeUrlManager, "youtubeUrlManager");

        this.audioManager = audioManager;
        this.downloadManager = downloadManager;
        this.mediaPlayer = mediaPlayer;
        this.receiverComponent = receiverComponent;
        this.youtubeUrlManager = youtubeUrlManager;
        this.lazyAudioAttributes = LazyKt.lazy(AudioAttributesBuilderProvider.INSTANCE);
        this.sessionControl = new SessionControl();
        this.pauseState = new PauseState(mediaPlayer);
        this.noOpAvailability_ = new NoOpAvailability();
        this.volumeControl = new VolumeControl(mediaPlayer);
        this.progressControl = new ProgressControl(mediaPlayer);
    }

    // Plays the downloaded copy when there is one, else the given URL
    private final String resolvePath(final String input)
    {
        final File file = this.findLocalFile(input);
        // For example, a YouTube URL whose file has been downloaded becomes that file's path,
        // while a plain stream URL comes back unchanged.
        return file != null ? file.getPath() : input;
    }

    private final AudioAttributes.Builder getAudioAttributesBuilder()
    {
        return this.lazyAudioAttributes.getValue();
    }

    /**
     * Returns null for non-YouTube URLs and for YouTube URLs whose download file does not exist.
     * The file is looked up by the extracted id, not by the full URL.
     */
    private final File findLocalFile(String url)
    {
        if (!this.youtubeUrlManager.isYoutubeUrl(url))
        {
            return null;
        }
        else
        {
            url = this.youtubeUrlManager.extractYoutubeId(url);
            File file = this.downloadManager.getFile(url);
            return !file.exists() ? null : file;
        }
    }

//Implementation of AudioPlayer

    @Override
    public final SeekableProgress getSeekableProgress()
    {
        // The seekable progress exposed here is the player volume held by VolumeControl.
        return this.volumeControl;
    }

    /**
     * True only when a downloaded local copy exists, so URLs that must be streamed are reported as
     * not handled.
     */
    @Override
    public final boolean handlesUrl(String url)
    {
        Intrinsics.checkNotNullParameter(url, "url");
        return this.findLocalFile(url) != null;
    }

    /**
     * Always returns the no-op object, which reports inactive and keeps no listeners.
     */
    @Override
    public final Observable getObservable()
    {
        return this.noOpAvailability_;
    }

    @Override
    public final PositionTracker getPositionTracker()
    {
        return this.progressControl;
    }

    @Override
    public final MediaSource getMediaSource()
    {
        return this.sessionControl;
    }

    /**
     * Does nothing below API 21, where MediaPlayer lacks setAudioAttributes. On newer levels it
     * maps MEDIA to usage 1 and ALARM to usage 4, the platform's USAGE_MEDIA and USAGE_ALARM, and
     * applies the result to the player.
     */
    @Override
    public void setUsage(Usage usage)
    {
        Intrinsics.checkNotNullParameter(usage, "usage");

        if (Build.VERSION.SDK_INT >= 21)
        {
            final MediaPlayer mediaPlayer = this.mediaPlayer;
            final AudioAttributes.Builder builder = this.getAudioAttributesBuilder();
            // The provider returns a builder on API 21 and up, so this only turns an unexpected
            // null into an exception.
            Intrinsics.checkNotNull(builder);
            int numVal = 1;

            // Any Usage value other than ALARM and MEDIA throws NoWhenBranchMatchedException.
            switch (usage)
            {
            case ALARM:
                numVal = 4;
                break;
            case MEDIA:
                break;
            default:
                throw new NoWhenBranchMatchedException();
            }

            // The shared builder keeps the last usage set, while build makes a new attributes
            // object on each call.
            mediaPlayer.setAudioAttributes(builder.setUsage(numVal).build());
        }
    }

    @Override
    public Equalizer getEqualizer()
    {
        // No equalizer is offered, so callers receive null.
        return null;
    }

    @Override
    public ProgressObservable getProgressObservable()
    {
        // The progress observable is the pause/resume state, whose listeners also hear about track
        // start and stop.
        return pauseState;
    }

//Nested type: NoOpAvailability

    private static final class NoOpAvailability implements Observable
    {
        /**
         * Always reports inactive. Listeners are only null-checked and never stored, so none is
         * ever called.
         */
        @Override
        public final boolean isActive()
        {
            return false;
        }

        @Override
        public final void removeListener(Observable.ObservableListener listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        @Override
        public final void addListener(Observable.ObservableListener listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        public NoOpAvailability()
        {
        }
    }

//Nested type: VolumeControl

    private static final class VolumeControl implements SeekableProgress
    {
        private final MediaPlayer mediaPlayer;
        private final ArrayList<SeekableProgress.ProgressUpdateListener> listeners;
        /**
         * Starts at 1.0 and mirrors the last value sent to the player; it is never read back from
         * the player.
         */
        private float volume;

//Implementation of SeekableProgress

        @Override
        public final boolean seekTo(final float progress)
        {
            boolean unchanged;
            // Uses exact float comparison: calling seekTo(0.5f) twice sets the volume and notifies
            // only the first time, and returns false the second time.
            if (this.volume == progress)
            {
                unchanged = true;
            }
            else
            {
                unchanged = false;
            }

            if (unchanged)
            {
                return false;
            }
            else
            {
                this.volume = progress;
                // The same value goes to the left and right channels, with no range check here.
                this.mediaPlayer.setVolume(progress, progress);

                for (SeekableProgress.ProgressUpdateListener listener : this.listeners)
                {
                    listener.onProgressUpdated();
                }

                return true;
            }
        }

        @Override
        public final float getProgress()
        {
            return this.volume;
        }

        @Override
        public final void addListener(final ProgressUpdateListener listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");

            if (!this.listeners.contains(listener))
            {
                this.listeners.add(listener);
            }
        }

        @Override
        public final void removeListener(final SeekableProgress.ProgressUpdateListener listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listeners.remove(listener);
        }

        public VolumeControl(final MediaPlayer mediaPlayer)
        {
            this.mediaPlayer = mediaPlayer;
            this.listeners = new ArrayList<>();
            this.volume = 1.0F;
        }
    }

//Nested type: ProgressControl

    private static final class ProgressControl implements PositionTracker
    {
        private final MediaPlayer mediaPlayer;
        private final ArrayList<PositionTracker.PlaybackListener> listeners;

//Implementation of PositionTracker

        @Override
        public final void seekTo(final long duration)
        {
            // The long is cast to int milliseconds, so values beyond Integer.MAX_VALUE wrap.
            this.mediaPlayer.seekTo((int) duration);
        }

        @Override
        public final float getSpeed()
        {
            final long duration = this.getDuration();
            // Returns the fraction played: position 30000 over duration 120000 gives 0.25. A zero
            // or negative duration gives 0 instead of dividing.
            return duration <= 0L ? 0.0F : (float) this.getPosition() / (float) duration;
        }

        @Override
        public final long getDuration()
        {
            return this.mediaPlayer.getDuration();
        }

        @Override
        public final void addListener(final PlaybackListener listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");

            if (!this.listeners.contains(listener))
            {
                this.listeners.add(listener);
            }
        }

        @Override
        public final void removeListener(final PlaybackListener listener)
        {
            this.listeners.remove(listener);
        }

        @Override
        public final long getPosition()
        {
            return this.mediaPlayer.getCurrentPosition();
        }

        public ProgressControl(final MediaPlayer mediaPlayer)
        {
            this.mediaPlayer = mediaPlayer;
            this.listeners = new ArrayList<>();
            ProgressControl progressControl = this;
            // Registers on the shared player so that its completion events reach this object's
            // listeners; the static handler receives this instance as an argument.
            mediaPlayer.setOnCompletionListener(player -> onPlaybackCompleted(progressControl, player));
        }

        // Only a completion within the last second of the track counts
        private static final void onPlaybackCompleted(final ProgressControl control, final MediaPlayer it)
        {
            // Example: a duration of 180000 ms gives a threshold of 179000, so completion at
            // 178500 is ignored, while at 179500 each listener's onStarted is called.
            if (it.getCurrentPosition() < it.getDuration() - TimeUnit.SECONDS.toMillis(1L))
            {
                return;
            }

            for (PositionTracker.PlaybackListener listener : control.listeners)
            {
                listener.onStarted();
            }
        }
    }

//Nested type: SessionControl

    private final class SessionControl implements MediaSource
    {
        private final ArrayList<MediaSource.PlaybackCallback> listeners;
        /**
         * False at first, and changed only through setPlaying.
         */
        private boolean playing;

//Implementation of MediaSource

        @Override
        public void setUri(final String url)
        {
            Intrinsics.checkNotNullParameter(url, "url");
            // The receiver is registered before loading and stays registered if loading fails
            // below.
            audioManager.registerMediaButtonEventReceiver(receiverComponent);
            // reset returns the player to its idle state, so setDataSource is allowed even after a
            // previous track.
            mediaPlayer.reset();

            // Only IOException is caught here and below; other exceptions from the player reach
            // the caller.
            try
            {
                mediaPlayer.setDataSource(resolvePath(url));
            }
            catch (IOException e)
            {
                // On failure the method returns early: nothing starts, no listener is notified,
                // and the playing flag keeps its old value.
                Log.e("jm/debug", "Error", e);
                return;
            }

            try
            {
                // prepare blocks until the source is ready, which for a remote URL can include
                // network reads.
                mediaPlayer.prepare();
            }
            catch (IOException e_)
            {
                Log.e("jm/debug", "Error", e_);
                return;
            }

            mediaPlayer.start();
            // Progress listeners are told before the playing flag changes, so they run before the
            // playback callbacks.
            MediaPlaybackController.this.pauseState.notifyListeners();
            SessionControl.this.setPlaying(true);
        }

        @Override
        public final void stop()
        {
            // After stop the player needs a reset before another track, which setUri performs.
            mediaPlayer.stop();
            audioManager.unregisterMediaButtonEventReceiver(receiverComponent);
            pauseState.notifyListeners();
            SessionControl.this.setPlaying(false);
        }

        @Override
        public void addCallback(PlaybackCallback listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");

            if (!this.listeners.contains(listener))
            {
                this.listeners.add(listener);
            }
        }

        /**
         * Calls onFinished on every callback for each real change, whether to playing or to
         * stopped. Repeating the same state notifies none, so a second setUri while playing fires
         * no callbacks.
         */
        private final void setPlaying(boolean playing)
        {
            if (this.playing != playing)
            {
                this.playing = playing;

                for (MediaSource.PlaybackCallback listener : this.listeners)
                {
                    listener.onFinished();
                }
            }
        }

        public SessionControl()
        {
            this.listeners = new ArrayList<>();
        }
    }

//Nested type: PauseState

    private static final class PauseState implements ProgressObservable
    {
        private final MediaPlayer mediaPlayer;
        /**
         * Position in milliseconds saved by start2. It is 0 until then, so stop2 before any start2
         * resumes from the beginning.
         */
        private int savedPosition;
        private final ArrayList<ProgressObservable.ProgressTickListener> listeners;

//Implementation of ProgressObservable

        @Override
        public final void start2()
        {
            // Pauses first and then reads the position, so the saved value is where playback
            // actually halted.
            this.mediaPlayer.pause();
            this.savedPosition = this.mediaPlayer.getCurrentPosition();
            this.notifyListeners();
        }

        @Override
        public final void stop2()
        {
            // Seeks back to the saved position before starting, so playback resumes where start2
            // left it.
            this.mediaPlayer.seekTo(this.savedPosition);
            this.mediaPlayer.start();
            this.notifyListeners();
        }

        @Override
        public final boolean isRunning()
        {
            return this.mediaPlayer.isPlaying();
        }

        /**
         * Public so that SessionControl can notify the same listeners on track start and stop.
         */
        public final void notifyListeners()
        {
            for (ProgressObservable.ProgressTickListener listener : this.listeners)
            {
                listener.onProgress();
            }
        }

        @Override
        public final void removeProgressListener(final ProgressTickListener listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listeners.remove(listener);
        }

        @Override
        public final void addProgressListener(final ProgressTickListener listener)
        {
            Intrinsics.checkNotNullParameter(listener, "listener");

            if (!this.listeners.contains(listener))
            {
                this.listeners.add(listener);
            }

        }

        public PauseState(final MediaPlayer mediaPlayer)
        {
            this.mediaPlayer = mediaPlayer;
            this.listeners = new ArrayList<>();
        }
    }
}
