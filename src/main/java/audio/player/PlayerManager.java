package audio.player;

import android.content.Context;
import android.net.Uri;

import b4.z_2;

import d4.k_2;
import d4.s_2;

import f4.d0_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nj.m_2;

import o2.b2_2;
import o2.g2_2;
import o2.j3_2;
import o2.p_2;
import o2.r_2;
import o2.s2_2;
import o2.u3_2;
import o2.u_2;
import o2.v2_2;
import o2.w2_2;
import o2.y2_2;
import o2.z3_2;

import q2.l0_2;
import q2.v_2;

import kotlin.LazyKt;

import app.audio.api.Equalizer;
import app.audio.slot.AudioPlayer;

/**
 * Wraps one player whose audio sink routes PCM through an equalizer processor, so output can be
 * tapped via SinkListener. Listener fields hold one callback each; setting a new one replaces the
 * old, and null disables it.
 */
public final class PlayerManager {

    private final Context context;
    private final EqualizerAudioProcessor.BufferListener sink;
    private final EqualizerAudioProcessor core;
    private final k_2.a_2 dataSourceFactory;
    private final u_2 player;
    private final ti.k_2 playerParams;
    private final ArrayList<Object> pendingItems;
    private final ArrayList<VolumeListener> volumeListeners;

    private PlayerManager.EndedListener endedListener;
    private PlayerManager.ReadyListener readyListener;
    private PlayerManager.StateListener stateListener;
    private PlayerManager.PlayingListener playingListener;
    private SinkListener sinkListener;
    private PlayerManager.PlayStateListener playStateListener;
    private boolean playing;


    public PlayerManager(Context context) {
        this.context = context;
        // The sink must exist before the processor that forwards buffers to it, and the processor
        // before createPlayer, because the renderers factory captures this.core.
        this.sink = this.createSink();
        this.core = new EqualizerAudioProcessor(this.sink);
        this.dataSourceFactory = this.createDataSourceFactory();
        this.player = this.createPlayer();
        // Attribute builder is created lazily on first setAudioUsage, not per call.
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
        // Throws if usage is null, matching the Kotlin non-null check pattern used throughout.
        Intrinsics.checkNotNullParameter(usage, "usage");
        u_2 p = this.player;
        q2.e_2.e_3 q = this.getPlayerParams();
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
                // Unreachable for the two known constants; guards against new enum values being
                // added without a mapping.
                throw new ti.p_2();
        }

        // The true flag lets the player manage audio focus for these attributes.
        p.i0(q.f(usageType).a(), true);
    }


    private final EqualizerAudioProcessor.BufferListener createSink() {
        return (EqualizerAudioProcessor.BufferListener)(new EqualizerAudioProcessor.BufferListener() {
            // Reads sinkListener on each buffer, so a listener set after construction still
            // receives data; buffers are dropped while it is null.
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
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.sinkListener = listener;
    }


    private final k_2.a_2 createDataSourceFactory() {
        return (k_2.a_2)(new s_2.a_2(this.context));
    }


    private final u_2 createPlayer() {
        u_2 p = (new u_2.b_2(this.context, this.createRenderersFactory())).h();
        Intrinsics.checkNotNullExpressionValue(p, "Builder(\n            con…ctory()\n        ).build()");
        // Registered once here; all callbacks below run for the life of this manager.
        p.B((w2_2.d_2)this.createPlayerListener());
        return p;
    }


    private final w2_2.d_2 createPlayerListener() {
        return new w2_2.d_2() {
            public void A(int audioSessionId) {
                y2_2.q(this, audioSessionId);
            }


            public void B(z3_2 cueGroup) {
                y2_2.E(this, cueGroup);
            }


            public void C(boolean shuffleModeEnabled) {
                y2_2.j(this, shuffleModeEnabled);
            }


            public void D(int state) {
                y2_2.u(this, state);
            }


            public void G(g2_2 playbackProperties) {
                y2_2.l(this, playbackProperties);
            }


            public void H(u3_2 timeline, int reason) {
                y2_2.C(this, timeline, reason);
            }


            public void I(w2_2 player, w2_2.c_2 events) {
                y2_2.g(this, player, events);
            }


            public void J(boolean playWhenReady) {
                y2_2.h(this, playWhenReady);
                // Fires on every play-when-ready change, in either direction, not only when it
                // becomes true.
                PlayerManager.ReadyListener l = PlayerManager.this.readyListener;
                if (l != null) {
                    l.onReady();
                }
            }


            public void K() {
                y2_2.y(this);
            }


            public void L(w2_2.e_2 oldPosition, w2_2.e_2 newPosition, int reason) {
                y2_2.v(this, oldPosition, newPosition, reason);
            }


            public void M(float volume) {
                y2_2.G(this, volume);
                // Iterating the list directly means a listener that adds another listener from
                // this callback would throw ConcurrentModificationException.
                for (PlayerManager.VolumeListener it : PlayerManager.this.volumeListeners) {
                    it.onVolumeChanged();
                }
            }


            public void N(int playbackState) {
                // State listener is told first, so it sees the ended state before the ended
                // listener runs.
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


            public void Q(q2.e_2 audioAttributes) {
                y2_2.a(this, audioAttributes);
            }


            public void S(w2_2.b_2 availableCommands) {
                y2_2.b(this, availableCommands);
            }


            public void T(boolean isLoading) {
                y2_2.z(this, isLoading);
            }


            public void X(int state, boolean setTo) {
                y2_2.f(this, state, setTo);
            }


            public void Y(boolean playWhenReady, int reason) {
                y2_2.t(this, playWhenReady, reason);
            }


            public void a(boolean mute) {
                y2_2.A(this, mute);
            }


            public void b0() {
                y2_2.w(this);
            }


            public void c0(z_2 mediaMetadata) {
                y2_2.D(this, mediaMetadata);
            }


            public void d(r3.e_2 cues) {
                y2_2.d(this, cues);
            }


            public void d0(boolean loved, int state) {
                y2_2.n(this, loved, state);
            }


            public void g0(s2_2 mediaMetadata) {
                y2_2.r(this, mediaMetadata);
            }


            public void h(g3.a_2 metadata) {
                y2_2.m(this, metadata);
            }


            public void i0(int width, int height) {
                y2_2.B(this, width, height);
            }


            public void k0(r_2 error) {
                y2_2.e(this, error);
            }


            public void m(v2_2 playbackParameters) {
                y2_2.o(this, playbackParameters);
            }


            public void o(int repeatMode) {
                y2_2.x(this, repeatMode);
            }


            public void o0(s2_2 mediaMetadata) {
                y2_2.s(this, mediaMetadata);
            }


            public void p(List cues) {
                y2_2.c(this, cues);
            }


            // Fires for both start and stop of playback; the flag itself is not passed on.
            public void p0(boolean isPlaying) {
                PlayerManager.PlayingListener l = PlayerManager.this.playingListener;
                if (l != null) {
                    l.onPlaying();
                }
            }


            public void u(d0_2 trackSelectionParameters) {
                y2_2.F(this, trackSelectionParameters);
            }


            public void z(b2_2 mediaItem, int reason) {
                y2_2.k(this, mediaItem, reason);
            }

        };
    }


    private final j3_2 createRenderersFactory() {
        Context ctx = this.context;
        return (j3_2)(new p_2(ctx) {
            protected v_2 c(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Offload mode: 2 when offload is enabled, 0 when disabled
                l0_2 audioSink = (new l0_2.e_2())
                        .g(q2.h_2.c(context))
                        .h(new l0_2.g_2(PlayerManager.this.core))
                        .j(enableFloatOutput).i(enableAudioTrackPlaybackParams)
                        .k(enableOffload ? 2 : 0)
                        .f();
                Intrinsics.checkNotNullExpressionValue(audioSink, "Builder()\n              \u2026                 .build()");
                return (v_2)audioSink;
            }

        });
    }


    private final q2.e_2.e_3 getPlayerParams() {
        return (q2.e_2.e_3) this.playerParams.getValue();
    }


    public final boolean setVolume(float volume) {
        // Exact float comparison: returns false only when the value is unchanged, so callers can
        // skip redundant updates.
        if (this.player.d() == volume) {
            return false;
        } else {
            this.player.h(volume);
            return true;
        }
    }


    public final void playUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        t2.i_2 extractorsFactory = new t2.i_2();
        // Anything without an http, https or content scheme is treated as a local file path, e.g.
        // "/sdcard/a.mp3" becomes a file URI.
        Uri uri = !m_2.A(url, "http://", false, 2, null) && !m_2.A(url, "https://", false, 2, null) && !m_2.A(url, "content://", false, 2, null) ? Uri.fromFile(new File(url)) : Uri.parse(url);
        p3.d0_2 mediaSource = (new p3.d0_2.b_2(this.dataSourceFactory, extractorsFactory)).b(b2_2.d(uri));
        Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(\n            dat…e(MediaItem.fromUri(uri))");
        this.player.v(mediaSource);
        // Prepare must follow setting the source; resumePlayback then starts it once ready.
        this.player.g();
        // This flag is set on request, not when audio actually starts, and stays true after
        // playback ends until stop.
        this.playing = true;
        PlayerManager.PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onPlayStateChanged();
        }
        this.resumePlayback();
    }


    public final void stop() {
        this.playing = false;
        this.player.stop();
        PlayerManager.PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onPlayStateChanged();
        }
    }


    public final void addVolumeListener(PlayerManager.VolumeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are ignored so a listener is notified once per change.
        if (!this.volumeListeners.contains(listener)) {
            this.volumeListeners.add(listener);
        }

    }


    public final Equalizer getStatistics() {
        return this.core.getControl();
    }


    public final long getPosition() {
        return this.player.M();
    }


    public final long getBufferedPosition() {
        return this.player.j0();
    }


    public final long getDuration() {
        return this.player.getDuration();
    }


    public final PlayerManager.PlaybackState getPlaybackState() {
        int playbackState = this.player.j();
        PlayerManager.PlaybackState state;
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
                // Player states are 1 to 4; any other value means the mapping is out of sync.
                throw new IllegalStateException("Wrong playbackState: " + playbackState);
        }

        return state;
    }


    public final float getVolume() {
        float volume = this.player.d();
        // Volume is expected in 0 to 1; values outside mean setVolume was given an out-of-range
        // value.
        if (volume > 1.0F) {
            throw new IllegalStateException("Oops, volume above 1");
        } else if (volume < 0.0F) {
            throw new IllegalStateException("Oops, volume bellow 0");
        } else {
            return volume;
        }
    }


    public final boolean isPlayWhenReady() {
        return this.player.b();
    }


    public final void pausePlayback() {
        this.player.J(false);
    }


    public final void resumePlayback() {
        this.player.J(true);
    }


    public final void seekTo(long positionMs) {
        // Clamps to 0 and duration; e.g. seeking to -500 gives 0. If duration is unknown and
        // negative, the result is that negative value.
        long clamped = Math.min(Math.max(0L, positionMs), this.getDuration());
        this.player.i(clamped);
    }


    public final void setEndedListener(PlayerManager.EndedListener endedListener) {
        this.endedListener = endedListener;
    }


    public final void setStateListener(PlayerManager.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public static enum PlaybackState {
        STATE_BUFFERING,
        STATE_ENDED,
        STATE_IDLE,
        STATE_READY;
    }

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
        void onData(byte[] buffer, int offset, int length);
    }

    public interface VolumeListener {
        void onVolumeChanged();
    }

}
