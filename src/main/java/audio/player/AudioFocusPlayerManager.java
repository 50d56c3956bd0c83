/*
 * Wraps one lazily created PlayerManager as a PlayerComponents, splitting it into a media source,
 * a play/pause transport, a buffering observable, a volume control exposed as seekable progress
 * and a position tracker. Each inner handler registers a listener on the shared player when it is
 * built and re-emits player events to its own observers. When handleAudioFocus is set, resuming
 * requests audio focus and pausing or stopping abandons it. Focus changes come back through
 * AudioFocusListener into the transport. Setting a URI registers the media button receiver and
 * stopping unregisters it, while decoded audio from the player's sink is fanned out to the buffer
 * listeners.
 */
package audio.player;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.view.ContextThemeWrapper;

import app.audio.api.AbstractMediaSource;
import app.audio.api.AbstractObservable;
import app.audio.api.AbstractPositionTracker;
import app.audio.api.AbstractProgressObservable;
import app.audio.api.AbstractSeekableProgress;
import app.audio.api.Equalizer;
import app.audio.api.MediaSource;
import app.audio.api.Observable;
import app.audio.api.ProgressObservable;
import app.audio.api.SeekableProgress;

import app.audio.slot.AudioPlayer;
import app.audio.slot.PlayerComponents;
import app.audio.slot.Theme;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;
import java.util.ArrayList;

public final class AudioFocusPlayerManager implements PlayerComponents {
    private final AudioManager audioManager;
    private final Context context;
    /**
     * Optional media button receiver; when null, setUri and stop skip registering and
     * unregistering it.
     */
    private final ComponentName componentName;
    // When set, focus is requested on resume and abandoned on pause and stop.
    private final boolean handleAudioFocus;
    /**
     * Created once and used by both focus paths, so the pre-26 request and abandon calls pass the
     * same listener object.
     */
    private final AudioFocusListener focusListener;
    /**
     * Receives, in list order, every chunk the player's sink delivers through
     * createBufferListener.
     */
    private final ArrayList<PlayerComponents.BufferListener> bufferListeners;
    private final TransportControls transportHandler;
    /**
     * Kotlin lazy delegate: the first getPlayer() call runs createPlayer() and every later call
     * returns that same instance.
     */
    private final Lazy<PlayerManager> player$delegate;
    private final BufferingState bufferingHandler;
    private final SourceHandler sourceHandler;
    private final PlaybackSpeed speedHandler;
    private final PositionTracker positionHandler;
    /**
     * Built at most once, so requestFocus and abandonFocus hand the same AudioFocusRequest object
     * to AudioManager, which matches the abandon against the request that was made.
     */
    private final Lazy<AudioFocusRequest> lazyFocusRequest$delegate;

    /**
     * Media source facet: loads a URL or stops playback, managing the media button receiver and,
     * on stop, audio focus.
     */
    private final class SourceHandler extends AbstractMediaSource {
        private final PlayerManager playerManager;

        public SourceHandler(PlayerManager player) {
            this.playerManager = player;
            this.playerManager.setPlayStateListener(new PlayerManager.PlayStateListener() {
                @Override
                public void onPlayStateChanged() {
                    notifyCallbacks();
                }
            });
        }

        @Override
        public void setUri(String url) {
            if (AudioFocusPlayerManager.this.componentName != null) {
                AudioFocusPlayerManager.this.audioManager.registerMediaButtonEventReceiver(AudioFocusPlayerManager.this.componentName);
            }
            this.playerManager.playUrl(url);
            // Notifies transport observers as well as this source's own callbacks, so both refresh
            // after a new URL is loaded.
            AudioFocusPlayerManager.this.transportHandler.finishTransport();
            notifyCallbacks();
        }

        @Override
        public void stop() {
            this.playerManager.stop();
            if (AudioFocusPlayerManager.this.componentName != null) {
                AudioFocusPlayerManager.this.audioManager.unregisterMediaButtonEventReceiver(AudioFocusPlayerManager.this.componentName);
            }
            AudioFocusPlayerManager.this.transportHandler.finishTransport();
            // Focus is abandoned only after the player has stopped. setUri requests no focus, so
            // focus is taken only when the transport's start2() runs.
            if (AudioFocusPlayerManager.this.handleAudioFocus) {
                AudioFocusPlayerManager.this.abandonFocus();
            }
        }
    }

    private static final class BufferingState extends AbstractObservable {
        private final PlayerManager playerManager;

        public BufferingState(PlayerManager player) {
            this.playerManager = player;
            this.playerManager.setStateListener(new PlayerManager.StateListener() {
                @Override
                public void onStateChanged() {
                    notifyListeners();
                }
            });
        }

        @Override
        public boolean isActive() {
            // True only while the player reports STATE_BUFFERING; any other state reads as
            // inactive.
            return this.playerManager.getPlaybackState() == PlayerManager.PlaybackState.STATE_BUFFERING;
        }
    }

    private static final class PlaybackSpeed extends AbstractSeekableProgress {
        private final PlayerManager playerManager;

        public PlaybackSpeed(PlayerManager player) {
            this.playerManager = player;
            this.playerManager.addVolumeListener(new PlayerManager.VolumeListener() {
                @Override
                public void onVolumeChanged() {
                    notifyProgressUpdated();
                }
            });
        }

        @Override
        public float getProgress() {
            return this.playerManager.getVolume();
        }

        /**
         * PlaybackSpeed exposes the player's volume as its progress, so seeking sets the volume.
         */
        @Override
        public boolean seekTo(float f) {
            return this.playerManager.setVolume(f);
        }
    }

    private static final class PositionTracker extends AbstractPositionTracker {
        private final PlayerManager playerManager;

        public PositionTracker(PlayerManager player) {
            this.playerManager = player;
            this.playerManager.setEndedListener(new PlayerManager.EndedListener() {
                @Override
                public void onEnded() {
                    notifyStarted();
                }
            });
        }

        @Override
        public long getPosition() {
            return this.playerManager.getPosition();
        }

        @Override
        public long getDuration() {
            return this.playerManager.getDuration();
        }

        @Override
        public float getSpeed() {
            // Returns the played fraction, for example position 30000 over duration 120000 gives
            // 0.25. A duration of zero or less returns 0 instead of dividing.
            if (getDuration() > 0) {
                return (float) this.playerManager.getPosition() / getDuration();
            }
            return 0.0f;
        }

        @Override
        public void seekTo(long position) {
            this.playerManager.seekTo(position);
            notifyStopped();
        }
    }

    /**
     * Play/pause facet driven both by callers and by AudioFocusListener, whose pause and resume
     * decisions depend on isRunning().
     */
    private final class TransportControls extends AbstractProgressObservable {
        private final PlayerManager playerManager;

        public TransportControls(PlayerManager player) {
            this.playerManager = player;
            this.playerManager.setPlayingListener(new PlayerManager.PlayingListener() {
                @Override
                public void onPlaying() {
                    notifyProgress();
                }
            });
        }

        /**
         * start2() resumes playback and, when enabled, requests focus.
         */
        @Override
        public void start2() {
            this.playerManager.resumePlayback();
            if (AudioFocusPlayerManager.this.handleAudioFocus) {
                AudioFocusPlayerManager.this.requestFocus();
            }
        }

        /**
         * Lets SourceHandler push a progress notification after a URI change or stop without
         * touching playback.
         */
        public final void finishTransport() {
            notifyProgress();
        }

        @Override
        public boolean isRunning() {
            // Reports the player's play-when-ready flag, which AudioFocusListener reads before
            // pausing or resuming so that each happens only from the opposite state.
            return this.playerManager.isPlayWhenReady();
        }

        /**
         * stop2() pauses playback and, when enabled, abandons focus, so a pause triggered by focus
         * loss also releases focus.
         */
        @Override
        public void stop2() {
            this.playerManager.pausePlayback();
            if (AudioFocusPlayerManager.this.handleAudioFocus) {
                AudioFocusPlayerManager.this.abandonFocus();
            }
        }
    }

    private final PlayerManager getPlayer() {
        return this.player$delegate.getValue();
    }

    @Override
    public SeekableProgress getSeekableProgress() {
        return this.speedHandler;
    }

    @Override
    public Observable getObservable() {
        return this.bufferingHandler;
    }

    @Override
    public app.audio.api.PositionTracker getPositionTracker() {
        return this.positionHandler;
    }

    @Override
    public MediaSource getMediaSource() {
        return this.sourceHandler;
    }

    private final void requestFocus() {
        // On API 26 and later focus is requested with the cached AudioFocusRequest. Older versions
        // use the listener-based call with the same listener that abandonFocus passes.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioManager manager = this.audioManager;
            AudioFocusRequest request = getLazyFocusRequest();
            manager.requestAudioFocus(request);
            return;
        }
        this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
    }

    @Override
    public void setUsage(AudioPlayer.Usage usage) {
        getPlayer().setAudioUsage(usage);
    }

    private final PlayerManager createPlayer() {
        return new PlayerManager(new ContextThemeWrapper(this.context, Theme.THEME));
    }

    private final PlayerManager.SinkListener createBufferListener() {
        return new PlayerManager.SinkListener() {
            @Override
            public void onData(byte[] buffer, int sampleRate, int channelCount) {
                // Each sink chunk is passed unchanged to every buffer listener; with an empty list
                // the data is simply dropped.
                for (PlayerComponents.BufferListener bufferListener : bufferListeners) {
                    bufferListener.onBuffer(buffer, sampleRate, channelCount);
                }
            }
        };
    }

    @Override
    public Equalizer getEqualizer() {
        return getPlayer().getStatistics();
    }

    @Override
    public ProgressObservable getProgressObservable() {
        return this.transportHandler;
    }

    @Override
    public boolean handlesUrl(String url) {
        // Accepts content URIs under the external audio media collection by prefix, and otherwise
        // any path that exists on disk, so "/sdcard/a.mp3" is accepted only while that file is
        // present. A null url throws NullPointerException from startsWith.
        return url.startsWith("content://media/external/audio/media/") || new File(url).exists();
    }

    private final AudioFocusRequest getLazyFocusRequest() {
        return this.lazyFocusRequest$delegate.getValue();
    }

    private final AudioFocusRequest buildFocusRequest() {
        // Returns null below API 26. requestFocus and abandonFocus read the lazy request only on
        // 26 and later, so the null is never passed on.
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
        // With pause-when-ducked set, the system reports ducking to focusListener instead of
        // lowering the volume itself, and the listener pauses on it like any other loss.
        return new AudioFocusRequest.Builder(1).setAudioAttributes(attributes).setOnAudioFocusChangeListener(this.focusListener).setWillPauseWhenDucked(true).build();
    }

    private final void abandonFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            AudioManager manager = this.audioManager;
            AudioFocusRequest request = getLazyFocusRequest();
            manager.abandonAudioFocusRequest(request);
            return;
        }
        this.audioManager.abandonAudioFocus(this.focusListener);
    }

    public AudioFocusPlayerManager(AudioManager audioManager, Context context, ComponentName componentName, boolean handleAudioFocus) {
        this.audioManager = audioManager;
        this.context = context;
        this.componentName = componentName;
        this.handleAudioFocus = handleAudioFocus;
        // The listener calls getProgressObservable() on this manager, and transportHandler is
        // assigned further down. Focus is requested only through start2() on a finished object, so
        // no focus event arrives before then.
        this.focusListener = new AudioFocusListener(this);
        this.lazyFocusRequest$delegate = LazyKt.lazy(() -> buildFocusRequest());
        this.bufferListeners = new ArrayList<>();
        // Must be assigned before the handler lines below, because each one calls getPlayer() and
        // so forces creation of the single player they all share.
        this.player$delegate = LazyKt.lazy(() -> createPlayer());
        this.transportHandler = new TransportControls(getPlayer());
        this.sourceHandler = new SourceHandler(getPlayer());
        this.bufferingHandler = new BufferingState(getPlayer());
        this.speedHandler = new PlaybackSpeed(getPlayer());
        this.positionHandler = new PositionTracker(getPlayer());
        getPlayer().setSinkListener(createBufferListener());
    }
}
