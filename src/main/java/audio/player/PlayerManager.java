/*
 * Wraps one ExoPlayer that plays a single progressive media item from a file path or URI, with its
 * audio routed through an EqualizerAudioProcessor. The constructor builds the sink callback first,
 * then the processor around it, then the player, whose renderers factory puts that processor into
 * the DefaultAudioSink chain. Buffers the processor hands to its BufferListener are passed on to
 * the SinkListener. One Player.Listener turns player events into calls on optional single
 * listeners and on a list of volume listeners, each read when the event fires. Control, position,
 * volume and state calls go to the player, with state mapped to PlaybackState and volume
 * range-checked.
 */
package audio.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import com.google.android.exoplayer2.video.VideoSize;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.AudioSink;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.metadata.Metadata;

import app.audio.api.Equalizer;
import app.audio.slot.AudioPlayer;

public final class PlayerManager {

    private final Context context;
    /**
     * Callback given to the equalizer processor; it forwards each buffer to whatever sinkListener
     * is set at that moment.
     */
    private final EqualizerAudioProcessor.BufferListener sink;
    /**
     * Audio processor inserted into the player's audio sink; getStatistics exposes its control
     * object.
     */
    private final EqualizerAudioProcessor core;
    private final DataSource.Factory dataSourceFactory;
    private final ExoPlayer player;
    /**
     * Holds an AudioAttributes.Builder created on first use by LazyPlayerParams; the same builder
     * is reused by every setAudioUsage call.
     */
    private final Lazy playerParams;
    private final ArrayList<Object> pendingItems;
    private final ArrayList<VolumeListener> volumeListeners;

    private PlayerManager.EndedListener endedListener;
    private PlayerManager.ReadyListener readyListener;
    private PlayerManager.StateListener stateListener;
    private PlayerManager.PlayingListener playingListener;
    private SinkListener sinkListener;
    private PlayerManager.PlayStateListener playStateListener;
    /**
     * Set true by playUrl and false by stop.
     */
    private boolean playing;


    public PlayerManager(Context context) {
        this.context = context;
        // Order matters: core wraps sink, and createPlayer's renderers factory reads this.core
        // when the player builds its audio sink, so both must be assigned before createPlayer
        // runs.
        this.sink = this.createSink();
        this.core = new EqualizerAudioProcessor(this.sink);
        this.dataSourceFactory = this.createDataSourceFactory();
        this.player = this.createPlayer();
        this.playerParams = LazyKt.lazy(LazyPlayerParams.INSTANCE);
        this.pendingItems = new ArrayList<>();
        this.volumeListeners = new ArrayList<>();
    }


    public final void setPlayingListener(PlayerManager.PlayingListener playingListener) {
        this.playingListener = playingListener;
    }


    public final void setPlayStateListener(PlayerManager.PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }


    public final void setAudioUsage(AudioPlayer.Usage usage) {
        Intrinsics.checkNotNullParameter(usage, "usage");
        ExoPlayer p = this.player;
        // Because the builder is shared, each call changes only the usage on it before building a
        // fresh AudioAttributes.
        AudioAttributes.Builder q = this.getPlayerParams();
        // Audio attribute usage: 4 = alarm, 1 = media
        int usageType;
        switch (usage) {
            case ALARM:
                usageType = 4;
                break;
            case MEDIA:
                usageType = 1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Passing true asks the player to handle audio focus for these attributes.
        p.setAudioAttributes(q.setUsage(usageType).build(), true);
    }


    private final EqualizerAudioProcessor.BufferListener createSink() {
        // The listener field is read on every buffer, so it can be swapped or set to null at any
        // time; while it is null, buffers are dropped.
        return (EqualizerAudioProcessor.BufferListener)(new EqualizerAudioProcessor.BufferListener() {
            public void onBuffer(byte[] buffer, int offset, int length) {
                Intrinsics.checkNotNullParameter(buffer, "buffer");
                PlayerManager.SinkListener l = PlayerManager.this.sinkListener;
                if (l != null) {
                    l.onData(buffer, offset, length);
                }
            }
        });
    }


    public final void setSinkListener(PlayerManager.SinkListener listener) {
        this.sinkListener = listener;
    }


    private final DataSource.Factory createDataSourceFactory() {
        return (DataSource.Factory)(new DefaultDataSource.Factory(this.context));
    }


    private final ExoPlayer createPlayer() {
        // The custom renderers factory is what places core in the audio path; the listener is
        // attached once, so all events for this player pass through it.
        ExoPlayer p = (new ExoPlayer.Builder(this.context, this.createRenderersFactory())).build();
        Intrinsics.checkNotNullExpressionValue(p, "Builder(\n            con…ctory()\n        ).build()");
        p.addListener((Player.Listener)this.createPlayerListener());
        return p;
    }


    private final Player.Listener createPlayerListener() {
        // Most overrides only call the interface defaults; just four forward to this class's
        // listeners: loading changes, volume changes, playback state changes and isPlaying
        // changes.
        return new Player.Listener() {
            public void onPlaybackSuppressionReasonChanged(int audioSessionId) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(audioSessionId);
            }


            public void onTracksChanged(Tracks cueGroup) {
                Player.Listener.super.onTracksChanged(cueGroup);
            }


            public void onLoadingChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onLoadingChanged(shuffleModeEnabled);
            }


            public void onPositionDiscontinuity(int state) {
                Player.Listener.super.onPositionDiscontinuity(state);
            }


            public void onMediaMetadataChanged(MediaMetadata playbackProperties) {
                Player.Listener.super.onMediaMetadataChanged(playbackProperties);
            }


            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }


            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }


            // Fires readyListener on every change of the loading flag, both when loading starts
            // and when it stops; the flag is not passed on.
            public void onIsLoadingChanged(boolean playWhenReady) {
                Player.Listener.super.onIsLoadingChanged(playWhenReady);
                PlayerManager.ReadyListener l = PlayerManager.this.readyListener;
                if (l != null) {
                    l.onReady();
                }
            }


            public void onSeekProcessed() {
                Player.Listener.super.onSeekProcessed();
            }


            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }


            public void onVolumeChanged(float volume) {
                Player.Listener.super.onVolumeChanged(volume);
                // Each registered listener is called in registration order and gets no value, so
                // it must call getVolume itself.
                for (PlayerManager.VolumeListener it : PlayerManager.this.volumeListeners) {
                    it.onVolumeChanged();
                }
            }


            public void onPlaybackStateChanged(int playbackState) {
                // The state listener fires first on every change, so when playback ends it runs
                // before the ended listener.
                PlayerManager.StateListener l = PlayerManager.this.stateListener;
                if (l != null) {
                    l.onStateChanged();
                }
                // 4 = playback ended
                if (playbackState == 4) {
                    PlayerManager.EndedListener ended = PlayerManager.this.endedListener;
                    if (ended != null) {
                        ended.onEnded();
                    }
                }
            }


            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                Player.Listener.super.onAudioAttributesChanged(audioAttributes);
            }


            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }


            public void onShuffleModeEnabledChanged(boolean isLoading) {
                Player.Listener.super.onShuffleModeEnabledChanged(isLoading);
            }


            public void onDeviceVolumeChanged(int state, boolean setTo) {
                Player.Listener.super.onDeviceVolumeChanged(state, setTo);
            }


            public void onPlayerStateChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, reason);
            }


            public void onSkipSilenceEnabledChanged(boolean mute) {
                Player.Listener.super.onSkipSilenceEnabledChanged(mute);
            }


            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }


            public void onTrackSelectionParametersChanged(TrackSelectionParameters mediaMetadata) {
                Player.Listener.super.onTrackSelectionParametersChanged(mediaMetadata);
            }


            public void onCues(CueGroup cues) {
                Player.Listener.super.onCues(cues);
            }


            public void onPlayWhenReadyChanged(boolean loved, int state) {
                Player.Listener.super.onPlayWhenReadyChanged(loved, state);
            }


            public void onPlayerError(PlaybackException mediaMetadata) {
                Player.Listener.super.onPlayerError(mediaMetadata);
            }


            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }


            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }


            public void onDeviceInfoChanged(DeviceInfo error) {
                Player.Listener.super.onDeviceInfoChanged(error);
            }


            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }


            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }


            public void onPlayerErrorChanged(PlaybackException mediaMetadata) {
                Player.Listener.super.onPlayerErrorChanged(mediaMetadata);
            }


            public void onCues(List cues) {
                Player.Listener.super.onCues(cues);
            }


            // Fires on both true and false; the listener gets no value and must query the player.
            public void onIsPlayingChanged(boolean isPlaying) {
                PlayerManager.PlayingListener l = PlayerManager.this.playingListener;
                if (l != null) {
                    l.onPlaying();
                }
            }


            public void onVideoSizeChanged(VideoSize trackSelectionParameters) {
                Player.Listener.super.onVideoSizeChanged(trackSelectionParameters);
            }


            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

        };
    }


    private final RenderersFactory createRenderersFactory() {
        Context ctx = this.context;
        return (RenderersFactory)(new DefaultRenderersFactory(ctx) {
            // Replaces the default sink so the processor chain is built around core; the
            // float-output, playback-params and offload flags pass through unchanged from the
            // factory.
            protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Offload mode: 2 when offload is enabled, 0 when disabled
                DefaultAudioSink audioSink = (new DefaultAudioSink.Builder())
                        .setAudioCapabilities(AudioCapabilities.getCapabilities(context))
                        .setAudioProcessorChain(new DefaultAudioSink.DefaultAudioProcessorChain(PlayerManager.this.core))
                        .setEnableFloatOutput(enableFloatOutput).setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                        .setOffloadMode(enableOffload ? 2 : 0)
                        .build();
                Intrinsics.checkNotNullExpressionValue(audioSink, "Builder()\n              \u2026                 .build()");
                return (AudioSink)audioSink;
            }

        });
    }


    private final AudioAttributes.Builder getPlayerParams() {
        // The first call creates the builder; later calls return that same instance.
        return (AudioAttributes.Builder) this.playerParams.getValue();
    }


    public final boolean setVolume(float volume) {
        // Exact float comparison: setting 0.5 twice calls the player only once, and the second
        // call returns false, so volume listeners only hear about real changes.
        if (this.player.getVolume() == volume) {
            return false;
        } else {
            this.player.setVolume(volume);
            return true;
        }
    }


    public final void playUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Uri uri = !StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false) && !StringsKt.startsWith(url, "content://", false) ? Uri.fromFile(new File(url)) : Uri.parse(url);
        // A progressive source reads one media file through the default data source and
        // extractors; a new extractors factory is made on each call.
        ProgressiveMediaSource mediaSource = (new ProgressiveMediaSource.Factory(this.dataSourceFactory, extractorsFactory)).createMediaSource(MediaItem.fromUri(uri));
        Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(\n            dat…e(MediaItem.fromUri(uri))");
        this.player.setMediaSource(mediaSource);
        // The source is prepared, the play state is marked and the listener notified, and only
        // then is playWhenReady set, so playback starts once the player is ready.
        this.player.prepare();
        this.playing = true;
        PlayerManager.PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onPlayStateChanged();
        }
        this.resumePlayback();
    }


    public final void stop() {
        this.playing = false;
        // playWhenReady is cleared before stop so the player does not stay flagged to play; the
        // play-state listener is told only after the player has stopped.
        this.player.setPlayWhenReady(false);
        this.player.stop();
        PlayerManager.PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onPlayStateChanged();
        }
    }


    public final void addVolumeListener(PlayerManager.VolumeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A listener already in the list, by equals, is ignored, so it is called at most once per
        // volume change.
        if (!this.volumeListeners.contains(listener)) {
            this.volumeListeners.add(listener);
        }

    }


    public final Equalizer getStatistics() {
        // Returns the processor's control object from core.
        return this.core.getControl();
    }


    public final long getPosition() {
        // Position in milliseconds within the current item.
        return this.player.getCurrentPosition();
    }


    public final long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }


    public final long getDuration() {
        // Milliseconds, or C.TIME_UNSET while the duration is not known, which seekTo checks for.
        return this.player.getDuration();
    }


    public final PlayerManager.PlaybackState getPlaybackState() {
        int playbackState = this.player.getPlaybackState();
        PlayerManager.PlaybackState state;
        // The player's ints 1 to 4 map to the enum by this switch, not by ordinal, because the
        // enum's declaration order differs; for example, 3 maps to STATE_READY, and any other
        // value throws.
        switch(playbackState) {
            case 1:
                state = PlayerManager.PlaybackState.STATE_IDLE;
                break;
            case 2:
                state = PlayerManager.PlaybackState.STATE_BUFFERING;
                break;
            case 3:
                state = PlayerManager.PlaybackState.STATE_READY;
                break;
            case 4:
                state = PlayerManager.PlaybackState.STATE_ENDED;
                break;
            default:
                throw new IllegalStateException("Wrong playbackState: " + playbackState);
        }

        return state;
    }


    public final float getVolume() {
        float volume = this.player.getVolume();
        // The player volume must stay within 0 to 1; for example, 1.2 or -0.1 throws
        // IllegalStateException.
        if (volume > 1.0F) {
            throw new IllegalStateException("Oops, volume above 1");
        } else if (volume < 0.0F) {
            throw new IllegalStateException("Oops, volume bellow 0");
        } else {
            return volume;
        }
    }


    public final boolean isPlayWhenReady() {
        return this.player.getPlayWhenReady();
    }


    public final void pausePlayback() {
        // Only clears playWhenReady; the media stays loaded, so resumePlayback can continue from
        // the same position.
        this.player.setPlayWhenReady(false);
    }


    public final void resumePlayback() {
        // Sets playWhenReady; sound starts only once the player has prepared media and reached the
        // ready state.
        this.player.setPlayWhenReady(true);
    }


    public final void seekTo(long positionMs) {
        // Clamps to 0 and duration; e.g. seeking to -500 gives 0. If duration is unknown, only
        // the lower bound applies.
        long duration = this.getDuration();
        long clamped = Math.max(0L, positionMs);
        if (duration != C.TIME_UNSET) {
            clamped = Math.min(clamped, duration);
        }
        this.player.seekTo(clamped);
    }


    public final void setEndedListener(PlayerManager.EndedListener endedListener) {
        this.endedListener = endedListener;
    }


    public final void setStateListener(PlayerManager.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Declaration order is not the player's numbering; getPlaybackState maps the values
     * explicitly.
     */
    public static enum PlaybackState {
        STATE_BUFFERING,
        STATE_ENDED,
        STATE_IDLE,
        STATE_READY;
    }

    /**
     * Called on every playback state change, with no data; the listener should call
     * getPlaybackState itself.
     */
    public interface StateListener {
        void onStateChanged();
    }

    public interface EndedListener {
        void onEnded();
    }

    public interface ReadyListener {
        void onReady();
    }

    public interface PlayingListener {
        void onPlaying();
    }

    public interface PlayStateListener {
        void onPlayStateChanged();
    }

    public interface SinkListener {
        /**
         * The data is the slice of buffer from offset for length bytes, as handed over by the
         * equalizer processor.
         */
        void onData(byte[] buffer, int offset, int length);
    }

    public interface VolumeListener {
        void onVolumeChanged();
    }

}
