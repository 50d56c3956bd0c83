/*
 * Hosts an ExoPlayer inside a FrameLayout that is inflated around a StyledPlayerView. It exposes
 * load, play, pause, seek and reset, plus audio, volume, resize and scaling settings. The
 * constructor builds a player with an adaptive track selector, attaches it with the built-in
 * controller hidden, and registers the inner PlayerListener; setPlayer moves that listener
 * whenever the player is swapped. Most getters and controls require an attached player and throw
 * without one, while the audio, scaling, surface and volume setters skip the player when none is
 * attached. Player events, load, reset and volume changes are forwarded to the registered Listener
 * objects.
 */
package com.zalnelia.android.sdk.video_player.exo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

import com.zalnelia.android.apps.music.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

public final class VideoPlayerExoView extends FrameLayout {

    public static final Companion Companion = new Companion(null);

    /**
     * Kept in insertion order and notified in that order. addListener rejects duplicates, so each
     * listener gets every callback once.
     */
    private final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * inflate is called with this view as parent, so the layout is attached and this view itself
     * is returned; findView then searches the inflated children.
     */
    private final View root;
    private final StyledPlayerView playerView;
    /**
     * This is a DataSource factory, not a media source factory; load wraps it in a
     * ProgressiveMediaSource.Factory for each URL.
     */
    private final DataSource.Factory mediaSourceFactory;
    /**
     * Created on first use by setAudioUsage and then reused. Each call sets only the usage, so any
     * other builder field keeps its earlier value.
     */
    private final Lazy audioAttributesBuilder;
    private final PlayerListener playerListener;

    /**
     * Set by load and cleared to null by reset.
     */
    private String url;
    /**
     * True after load and false after reset.
     */
    private boolean loaded;

    public VideoPlayerExoView(final Context context,
                              final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerExoView(final Context context,
                              final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflate must come first, because findView looks up children of root.
        this.root = inflate(context, R.layout.video_player_exo_view, this);
        this.playerView = findView(R.id.video_player_exo_view_player_view);
        this.mediaSourceFactory = createMediaSourceFactory();
        this.audioAttributesBuilder = LazyKt.lazy(AudioAttributesBuilderProvider.INSTANCE);
        this.playerListener = createPlayerListener();

        // Each view gets its own player. The listener is added here because this first player
        // bypasses setPlayer.
        final ExoPlayer player = Companion.createPlayer(context);
        this.playerView.setPlayer(player);
        player.addListener(playerListener);
        // Hides StyledPlayerView's built-in playback controls, so playback is driven only through
        // this class's methods.
        this.playerView.setUseController(false);

        setClickable(false);
        setFocusableInTouchMode(false);
    }

    /**
     * The cast is unchecked; T comes from the caller's expected type, so a wrong type fails with
     * ClassCastException at the call site. The Kotlin check throws if the id is not in the layout.
     */
    private <T extends View> T findView(final int resId) {
        final View view = root.findViewById(resId);
        Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(id)");
        return (T) view;
    }

    private DataSource.Factory createMediaSourceFactory() {
        // DefaultDataSource reads local, asset and content URIs itself and delegates http(s) to
        // the HTTP factory. The user agent is built by Util.getUserAgent from the given name plus
        // app and platform details.
        return new DefaultDataSource.Factory(
                getContext(),
                new DefaultHttpDataSource.Factory().setUserAgent(
                        Util.getUserAgent(getContext(), "mediaPlayerSample")
                )
        );
    }

    private PlayerListener createPlayerListener() {
        return new PlayerListener();
    }

    private AudioAttributes.Builder getAudioAttributesBuilder() {
        return (AudioAttributes.Builder) audioAttributesBuilder.getValue();
    }

    public final void addListener(final Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // contains compares with equals, so an equal listener added twice stays registered once.
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public final boolean isPlaying() {
        final ExoPlayer player = getPlayer();
        // Returns false instead of throwing when no player is attached.
        return player != null && player.isPlaying();
    }

    public final void pause() {
        final ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        // Clearing playWhenReady pauses but keeps the loaded media and position, so play resumes
        // from there.
        player.setPlayWhenReady(false);
    }

    /**
     * Clamps the position into 0..total. For example, position 125000 with duration 120000 returns
     * 120000. While the duration is unknown, getTotalTimeMs gives 0, so this also returns 0.
     */
    public final long getCurrentTimeMs() {
        final ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        final long currentDuration = player.getCurrentPosition();

        final long maxDuration = getTotalTimeMs();

        if (currentDuration > maxDuration) {
            return maxDuration;
        }

        if (currentDuration < 0) {
            return 0L;
        }

        return currentDuration;
    }

    public final float getLoadedFraction() {
        ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        // getBufferedPercentage is an int from 0 to 100. The cast to float before dividing gives a
        // fraction, so 45 becomes 0.45 rather than 0.
        final float f = (float) player.getBufferedPercentage() / 100;

        if (f < 0) {
            return 0f;
        }

        return f;
    }

    /**
     * Every player on the view comes from the constructor or setPlayer, and both supply an
     * ExoPlayer, so the cast holds. It returns null after setPlayer(null).
     */
    public final ExoPlayer getPlayer() {
        final Player player = playerView.getPlayer();

        if (player == null) {
            return null;
        }

        return (ExoPlayer) player;
    }

    public final PlayerState getState() {
        final ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        final int state = player.getPlaybackState();

        // Maps ExoPlayer's Player.STATE_IDLE, STATE_BUFFERING, STATE_READY and STATE_ENDED
        // constants (1 to 4) onto PlayerState. Any other value throws.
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
        final ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        final long duration = player.getDuration();

        // getDuration returns the negative C.TIME_UNSET while the duration is unknown, which is
        // reported as 0.
        if (duration < 0) {
            return 0L;
        }

        return duration;
    }

    public final String getUrl() {
        return url;
    }

    public final float getVolumePercent() {
        final ExoPlayer player = getPlayer();

        if (player == null) {
            return 0f;
        }

        // Returns the player's volume value unchanged; it is not scaled to a percentage.
        return player.getVolume();
    }

    public final void play() {
        final ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        player.setPlayWhenReady(true);
    }

    public final void seekTo(final long timeMs) {
        ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        // Seeks within the current media item. timeMs is in milliseconds.
        player.seekTo(timeMs);
    }

    public final void setAudioUsage(final AudioUsage usage,
                                    final boolean isMusicAudioMixOver) {
        Intrinsics.checkNotNullParameter(usage, "usage");

        final ExoPlayer player = getPlayer();

        if (player == null) {
            return;
        }

        final int audioUsageInt;

        // 1 and 4 are ExoPlayer's C.USAGE_MEDIA and C.USAGE_ALARM.
        switch (usage) {
            case MEDIA:
                audioUsageInt = 1;
                break;
            case ALARM:
                audioUsageInt = 4;
                break;
            default:
                // Unreachable for the current enum values; a new AudioUsage constant without a
                // case here throws.
                throw new NoWhenBranchMatchedException();
        }

        // The boolean goes to ExoPlayer's handleAudioFocus parameter, so true lets the player
        // request and react to audio focus for these attributes.
        player.setAudioAttributes(
                getAudioAttributesBuilder()
                        .setUsage(audioUsageInt)
                        .build(),
                isMusicAudioMixOver
        );
    }

    public final void load(final String url,
                           final long startPosition,
                           final Boolean playWhenReady) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;

        final ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);
        // Gives the player view focus before media is set.
        playerView.requestFocus();

        // A null playWhenReady keeps the player's current setting, so a paused player stays paused
        // after load.
        if (playWhenReady != null) {
            player.setPlayWhenReady(playWhenReady);
        }

        final Uri uri = Uri.parse(url);
        final ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(\n            med\u2026e(MediaItem.fromUri(uri))");

        // Seeking to window 0 at startPosition must come before setMediaSource. Passing false as
        // resetPosition keeps that seek, so playback starts at startPosition instead of 0.
        player.seekTo(0, startPosition);
        player.setMediaSource(mediaSource, false);
        // prepare starts loading; state changes then arrive through PlayerListener.
        player.prepare();

        // Listeners are told only after the player has the new source, so they can read getUrl and
        // the player state.
        loaded = true;
        for (final Listener listener : listeners) {
            listener.onUrlChanged();
        }
    }

    public final void reset() {
        final ExoPlayer player = getPlayer();

        if (player != null) {
            // stop leaves the player attached, so a later load can reuse it.
            player.stop();
        }

        // The URL is cleared and listeners notified even when no player is attached.
        url = null;
        loaded = false;
        for (final Listener listener : listeners) {
            listener.onUrlChanged();
        }
    }

    public final void setKeepContentOnPlayerReset(final boolean keepContentOnPlayerReset) {
        this.playerView.setKeepContentOnPlayerReset(keepContentOnPlayerReset);
    }

    public final void setPlayer(ExoPlayer videoPlayer) {
        // The old player must be read before playerView.setPlayer replaces it, or its listener
        // could not be removed.
        final ExoPlayer oldPlayer = getPlayer();

        if (oldPlayer != null) {
            oldPlayer.removeListener(playerListener);
        }

        // Moving the listener keeps playback events flowing to Listeners after a swap. Passing
        // null detaches the view from any player.
        if (videoPlayer != null) {
            videoPlayer.addListener(playerListener);
        }

        playerView.setPlayer(videoPlayer);
    }

    public final void setRepeat(boolean repeat) {
        ExoPlayer player = getPlayer();
        Intrinsics.checkNotNull(player);

        // 1 is Player.REPEAT_MODE_ONE, which loops the current item, and 0 is REPEAT_MODE_OFF.
        player.setRepeatMode(repeat ? 1 : 0);
    }

    public final void setResizeMode(final ResizeMode resizeMode) {
        Intrinsics.checkNotNullParameter(resizeMode, "resizeMode");

        final int resizeModeInt;
        // The values match the view's RESIZE_MODE constants, from FIT = 0 through ZOOM = 4.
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

        ExoPlayer player = getPlayer();

        if (player == null) {
            return;
        }

        final int scalingModeInt;

        // DEFAULT and SCALE_TO_FIT both map to 1 (C.VIDEO_SCALING_MODE_SCALE_TO_FIT); 2 is scale
        // to fit with cropping.
        switch (videoScalingMode) {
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

        player.setVideoScalingMode(scalingModeInt);
    }

    public final void setVideoSurfaceHolder(final SurfaceHolder surfaceHolder) {
        final ExoPlayer player = getPlayer();

        if (player == null) {
            return;
        }

        // A null holder detaches the video output. Otherwise the holder's current Surface is
        // passed to the player, not the holder itself.
        if (surfaceHolder == null) {
            player.setVideoSurface(null);
            player.clearVideoSurface((Surface) surfaceHolder);
        } else {
            player.setVideoSurface(surfaceHolder.getSurface());
        }
    }

    /**
     * The value is passed to the player as given, with no clamping.
     */
    public final void setVolumePercent(final float volume) {
        final ExoPlayer player = getPlayer();

        if (player != null) {
            player.setVolume(volume);
        }

        // Listeners are notified even without a player, in which case getVolumePercent still
        // returns 0.
        for (final Listener listener : listeners) {
            listener.onVolumeChanged();
        }
    }

    /**
     * Every callback has an empty default, so subclasses override only what they need. No callback
     * carries data, so receivers query the view for the new state.
     */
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

    /**
     * Values produced by getState from ExoPlayer's playback state.
     */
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
     * Only onPlaybackStateChanged and onIsPlayingChanged forward to Listeners; every other
     * override is empty.
     */
    private final class PlayerListener implements Player.Listener {

        @Override
        public void onPlaybackSuppressionReasonChanged(final int currentWindowIndex) {

        }

        @Override
        public void onTracksChanged(final Tracks tracks) {

        }

        @Override
        public void onLoadingChanged(final boolean shuffleModeEnabled) {

        }

        @Override
        public void onPositionDiscontinuity(final int playbackSuppressionReason) {

        }

        @Override
        public void onMediaMetadataChanged(final MediaMetadata playbackParameters) {

        }

        @Override
        public void onTimelineChanged(final Timeline timeline, final int reason) {

        }

        @Override
        public void onEvents(final Player player, final Player.Events events) {

        }

        @Override
        public void onIsLoadingChanged(final boolean isLoading) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {

        }

        @Override
        public void onVolumeChanged(final float volume) {

        }

        @Override
        public void onPlaybackStateChanged(final int state) {
            // The state argument is not passed on, so listeners call getState to read it.
            for (final Listener listener : listeners) {
                listener.onPlaybackStateChanged();
            }
        }

        @Override
        public void onAudioAttributesChanged(final AudioAttributes audioAttributes) {

        }

        @Override
        public void onAvailableCommandsChanged(final Player.Commands playbackParameters) {

        }

        @Override
        public void onShuffleModeEnabledChanged(final boolean skipSilenceEnabled) {

        }

        @Override
        public void onDeviceVolumeChanged(final int reason, final boolean newIsPlaying) {

        }

        @Override
        public void onPlayerStateChanged(final boolean scrubbing, final int newPosition) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(final boolean isPlaying) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onTrackSelectionParametersChanged(final TrackSelectionParameters audioAttributes) {

        }

        @Override
        public void onCues(final CueGroup cueGroup) {

        }

        @Override
        public void onPlayWhenReadyChanged(final boolean playWhenReady, final int reason) {

        }

        @Override
        public void onPlayerError(final PlaybackException error) {

        }

        @Override
        public void onMetadata(final Metadata metadata) {

        }

        @Override
        public void onSurfaceSizeChanged(final int width, final int height) {

        }

        @Override
        public void onDeviceInfoChanged(final DeviceInfo events) {

        }

        @Override
        public void onPlaybackParametersChanged(final PlaybackParameters playWhenReady) {

        }

        @Override
        public void onRepeatModeChanged(final int repeatMode) {

        }

        @Override
        public void onPlayerErrorChanged(final PlaybackException newTracks) {

        }

        @Override
        public void onCues(final List cues) {

        }

        @Override
        public void onIsPlayingChanged(final boolean isPlaying) {
            // Fires whenever the player's isPlaying flips, for example on play, pause, buffering
            // or reaching the end.
            for (final Listener listener : listeners) {
                listener.onPlayingChanged();
            }
        }

        @Override
        public void onVideoSizeChanged(final VideoSize videoSize) {

        }

        @Override
        public void onMediaItemTransition(final MediaItem mediaItem, final int reason) {

        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * AdaptiveTrackSelection.Factory lets the selector switch between track variants as
         * measured bandwidth changes. Each call builds a separate player.
         */
        private ExoPlayer createPlayer(final Context context) {
            return new ExoPlayer.Builder(context)
                    .setTrackSelector(new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory()))
                    .build();
        }
    }
}
