package com.zalnelia.android.sdk.video_player.exo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import b4.m_2;
import b4.z_2;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import d4.k_2;
import d4.s_2;
import d4.t_2;

import e4.t0_2;

import f4.d0_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import o2.b2_2;
import o2.g2_2;
import o2.r_2;
import o2.s2_2;
import o2.u3_2;
import o2.u_2;
import o2.v2_2;
import o2.w2_2;
import o2.z3_2;

import resources.Ids;
import resources.Layouts;

import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

/**
 * Hosts a styled player view with its own player and sends playback, URL and volume changes to
 * registered listeners.
 */
public final class VideoPlayerExoView extends FrameLayout {

    public static final Companion Companion = new Companion(null);

    /**
     * Plain list with no synchronization, so add and notify from the same thread.
     */
    private final ArrayList<Listener> listeners = new ArrayList<>();

    private final View root;
    private final StyledPlayerView playerView;
    private final k_2.a_2 mediaSourceFactory;
    private final ti.k_2 audioAttributesBuilder;
    private final PlayerListener playerListener;

    private String url;
    private boolean loaded;

    public VideoPlayerExoView(final Context context,
                              final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerExoView(final Context context,
                              final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.root = inflate(context, Layouts.videoPlayerExoView, this);
        this.playerView = findView(Ids.playerView);
        this.mediaSourceFactory = createMediaSourceFactory();
        // Lazily built on first use, then reused for every later setAudioUsage call.
        this.audioAttributesBuilder = LazyKt.lazy(AudioAttributesBuilderProvider.INSTANCE);
        this.playerListener = createPlayerListener();

        // The view creates and attaches its own player at construction, so getPlayer is non-null
        // until setPlayer(null) is called.
        final u_2 player = Companion.createPlayer(context);
        this.playerView.setPlayer(player);
        player.B(playerListener);
        // Controls are hidden and the view takes no clicks or focus, so the host must drive
        // playback through this class.
        this.playerView.setUseController(false);

        setClickable(false);
        setFocusableInTouchMode(false);
    }

    private <T extends View> T findView(final int resId) {
        final View view = root.findViewById(resId);
        Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(id)");
        return (T) view;
    }

    private k_2.a_2 createMediaSourceFactory() {
        return new s_2.a_2(
                getContext(),
                new t_2.b_2().c(
                        t0_2.h0(getContext(), "mediaPlayerSample")
                )
        );
    }

    private PlayerListener createPlayerListener() {
        return new PlayerListener();
    }

    private q2.e_2.e_3 getAudioAttributesBuilder() {
        return (q2.e_2.e_3) audioAttributesBuilder.getValue();
    }

    public final void addListener(final Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Duplicates are ignored, so each listener gets each event once.
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public final boolean isPlaying() {
        final u_2 player = getPlayer();
        return player != null && player.s();
    }

    public final void pause() {
        final u_2 player = getPlayer();
        // Throws if the player was detached through setPlayer(null); the same goes for every
        // method below that checks the player this way.
        Intrinsics.checkNotNull(player);
        player.J(false);
    }

    public final long getCurrentTimeMs() {
        final u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);
        final long currentDuration = player.j0();

        final long maxDuration = getTotalTimeMs();

        // Clamped to [0, total]; for example a position of 12000 ms with a total of 10000 ms
        // returns 10000.
        if (currentDuration > maxDuration) {
            return maxDuration;
        }

        if (currentDuration < 0) {
            return 0L;
        }

        return currentDuration;
    }

    public final float getLoadedFraction() {
        u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);
        // Buffered percentage turned into a fraction: 45 gives 0.45, and a negative value gives 0.
        final float f = (float) player.w() / 100;

        if (f < 0) {
            return 0f;
        }

        return f;
    }

    public final u_2 getPlayer() {
        final w2_2 player = playerView.getPlayer();

        if (player == null) {
            return null;
        }

        return (u_2) player;
    }

    public final PlayerState getState() {
        final u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);
        final int state = player.j();

        // Only states 1 to 4 are mapped; any other value throws instead of returning a default.
        switch (state) {
            case 1:
                return PlayerState.IDLE;
            case 2:
                return PlayerState.BUFFERING;
            case 3:
                return PlayerState.READY;
            case 4:
                return PlayerState.ENDED;
            default:
                throw new IllegalStateException("Unknown state: " + state);
        }
    }

    public final long getTotalTimeMs() {
        final u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);
        final long duration = player.getDuration();

        // A negative duration, such as when it is not yet known, is reported as 0.
        if (duration < 0) {
            return 0L;
        }

        return duration;
    }

    public final String getUrl() {
        return url;
    }

    public final float getVolumePercent() {
        final u_2 player = getPlayer();

        // Returns 0 instead of throwing when no player is attached.
        if (player == null) {
            return 0f;
        }

        return player.d();
    }

    public final void play() {
        final u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);
        player.J(true);
    }

    public final void seekTo(final long timeMs) {
        u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);
        player.i(timeMs);
    }

    public final void setAudioUsage(final AudioUsage usage,
                                    final boolean isMusicAudioMixOver) {
        Intrinsics.checkNotNullParameter(usage, "usage");

        final u_2 player = getPlayer();

        // With no player attached the call does nothing, so the usage is not stored for a later
        // player.
        if (player == null) {
            return;
        }

        final int audioUsageInt;

        switch (usage) {
            case MEDIA:
                audioUsageInt = 1;
                break;
            case ALARM:
                audioUsageInt = 4;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Builds a fresh attribute set each time from the shared builder, setting only the usage
        // value.
        player.i0(
                getAudioAttributesBuilder()
                        .f(audioUsageInt)
                        .a(),
                isMusicAudioMixOver
        );
    }

    public final void load(final String url,
                           final long startPosition,
                           final Boolean playWhenReady) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;

        final u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);
        playerView.requestFocus();

        // A null flag leaves the current play-when-ready setting unchanged.
        if (playWhenReady != null) {
            player.J(playWhenReady);
        }

        final Uri uri = Uri.parse(url);
        final p3.d0_2 mediaSource = new p3.d0_2.b_2(mediaSourceFactory)
                .b(b2_2.d(uri));
        Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(\n            med\u2026e(MediaItem.fromUri(uri))");

        // The seek is issued before the new source is set.
        player.q(0, startPosition);
        player.P(mediaSource, false);
        player.g();

        // Listeners are told only after the source is set and prepared.
        loaded = true;
        for (final Listener listener : listeners) {
            listener.onUrlChanged();
        }
    }

    /**
     * Clears the URL even when no player is attached, and still notifies listeners.
     */
    public final void reset() {
        final u_2 player = getPlayer();

        if (player != null) {
            player.stop();
        }

        url = null;
        loaded = false;
        for (final Listener listener : listeners) {
            listener.onUrlChanged();
        }
    }

    public final void setKeepContentOnPlayerReset(final boolean keepContentOnPlayerReset) {
        this.playerView.setKeepContentOnPlayerReset(keepContentOnPlayerReset);
    }

    /**
     * Moves the internal listener from the old player to the new one so state and playing events
     * keep arriving; passing null detaches it.
     */
    public final void setPlayer(u_2 videoPlayer) {
        final u_2 oldPlayer = getPlayer();

        if (oldPlayer != null) {
            oldPlayer.H(playerListener);
        }

        if (videoPlayer != null) {
            videoPlayer.B(playerListener);
        }

        playerView.setPlayer(videoPlayer);
    }

    public final void setRepeat(boolean repeat) {
        u_2 player = getPlayer();
        Intrinsics.checkNotNull(player);

        // Repeat on gives mode 1, off gives 0.
        player.m(repeat ? 1 : 0);
    }

    public final void setResizeMode(final ResizeMode resizeMode) {
        Intrinsics.checkNotNullParameter(resizeMode, "resizeMode");

        final int resizeModeInt;
        switch (resizeMode) {
            case RESIZE_MODE_FIT:
                resizeModeInt = 0;
                break;
            case RESIZE_MODE_FIXED_WIDTH:
                resizeModeInt = 1;
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                resizeModeInt = 2;
                break;
            case RESIZE_MODE_FILL:
                resizeModeInt = 3;
                break;
            case RESIZE_MODE_ZOOM:
                resizeModeInt = 4;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        playerView.setResizeMode(resizeModeInt);
    }

    public final void setVideoScalingMode(VideoScalingMode videoScalingMode) {
        Intrinsics.checkNotNullParameter(videoScalingMode, "videoScalingMode");

        u_2 player = getPlayer();

        if (player == null) {
            return;
        }

        final int scalingModeInt;

        switch (videoScalingMode) {
            // Default and scale-to-fit share the same mode value 1.
            case VIDEO_SCALING_MODE_DEFAULT:
            case VIDEO_SCALING_MODE_SCALE_TO_FIT:
                scalingModeInt = 1;
                break;
            case VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING:
                scalingModeInt = 2;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        player.k(scalingModeInt);
    }

    public final void setVideoSurfaceHolder(final SurfaceHolder surfaceHolder) {
        final u_2 player = getPlayer();

        if (player == null) {
            return;
        }

        // A null holder clears the video output through both calls.
        if (surfaceHolder == null) {
            player.l(null);
            player.t((Surface) surfaceHolder);
        } else {
            player.l(surfaceHolder.getSurface());
        }
    }

    /**
     * Listeners are notified even when no player is attached and the volume was not applied.
     */
    public final void setVolumePercent(final float volume) {
        final u_2 player = getPlayer();

        if (player != null) {
            player.h(volume);
        }

        for (final Listener listener : listeners) {
            listener.onVolumeChanged();
        }
    }

    public abstract static class Listener {

        public void onPlayingChanged() {
        }

        public void onUrlChanged() {
        }

        public void onPlaybackStateChanged() {
        }

        public void onVolumeChanged() {

        }
    }

    public enum PlayerState {
        IDLE,
        BUFFERING,
        READY,
        ENDED
    }

    public enum AudioUsage {
        ALARM,
        MEDIA,
    }

    public enum ResizeMode {
        RESIZE_MODE_FIT,
        RESIZE_MODE_FIXED_WIDTH,
        RESIZE_MODE_FIXED_HEIGHT,
        RESIZE_MODE_FILL,
        RESIZE_MODE_ZOOM,
    }

    public enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING,
        VIDEO_SCALING_MODE_DEFAULT,
    }

    /**
     * Only the playback state and playing-changed callbacks are forwarded; all other events are
     * ignored.
     */
    private final class PlayerListener implements w2_2.d_2 {

        @Override
        public void A(final int currentWindowIndex) {

        }

        @Override
        public void B(final z3_2 tracks) {

        }

        @Override
        public void C(final boolean shuffleModeEnabled) {

        }

        @Override
        public void D(final int playbackSuppressionReason) {

        }

        @Override
        public void G(final g2_2 playbackParameters) {

        }

        @Override
        public void H(final u3_2 timeline, final int reason) {

        }

        @Override
        public void I(final w2_2 player, final w2_2.c_2 events) {

        }

        @Override
        public void J(final boolean isLoading) {

        }

        @Override
        public void K() {

        }

        @Override
        public void L(final w2_2.e_2 oldPosition, final w2_2.e_2 newPosition, final int reason) {

        }

        @Override
        public void M(final float volume) {

        }

        @Override
        public void N(final int state) {
            for (final Listener listener : listeners) {
                listener.onPlaybackStateChanged();
            }
        }

        @Override
        public void Q(final q2.e_2 audioAttributes) {

        }

        @Override
        public void S(final w2_2.b_2 playbackParameters) {

        }

        @Override
        public void T(final boolean skipSilenceEnabled) {

        }

        @Override
        public void X(final int reason, final boolean newIsPlaying) {

        }

        @Override
        public void Y(final boolean scrubbing, final int newPosition) {

        }

        @Override
        public void a(final boolean isPlaying) {

        }

        @Override
        public void b0() {

        }

        @Override
        public void c0(final z_2 audioAttributes) {

        }

        @Override
        public void d(final r3.e_2 cueGroup) {

        }

        @Override
        public void d0(final boolean playWhenReady, final int reason) {

        }

        @Override
        public void g0(final s2_2 error) {

        }

        @Override
        public void h(final g3.a_2 metadata) {

        }

        @Override
        public void i0(final int width, final int height) {

        }

        @Override
        public void k0(final r_2 events) {

        }

        @Override
        public void m(final v2_2 playWhenReady) {

        }

        @Override
        public void o(final int repeatMode) {

        }

        @Override
        public void o0(final s2_2 newTracks) {

        }

        @Override
        public void p(final List cues) {

        }

        @Override
        public void p0(final boolean isPlaying) {
            for (final Listener listener : listeners) {
                listener.onPlayingChanged();
            }
        }

        @Override
        public void u(final d0_2 videoSize) {

        }

        @Override
        public void z(final b2_2 mediaItem, final int reason) {

        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A new player with the given track selector; each view instance owns its own.
         */
        private u_2 createPlayer(final Context context) {
            return new u_2.b_2(context)
                    .p(new m_2(context, new b4.a_2.b_2()))
                    .h();
        }
    }
}
