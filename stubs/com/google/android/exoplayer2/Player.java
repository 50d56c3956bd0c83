// Stand-in for ExoPlayer 2's player interface (com.google.android.exoplayer2.Player) with its Listener,
// part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Declares only part of ExoPlayer's Player methods; setMediaItem, getCurrentTimeline and many
 * others are absent here.
 */
public interface Player {

    /**
     * Carries nothing and cannot be built, unlike ExoPlayer's Events, which wraps the set of event
     * flags passed to onEvents.
     */
    final class Events {
        private Events() {
        }
    }

    /**
     * Has no contains method, unlike ExoPlayer's Commands, which answers whether a command is
     * available.
     */
    final class Commands {
        private Commands() {
        }
    }

    /**
     * Has no fields, unlike ExoPlayer's PositionInfo, which holds the media item index and
     * positions on each side of a discontinuity.
     */
    final class PositionInfo {
        private PositionInfo() {
        }
    }

    /** Every callback has an empty default, as in the real interface. */
    interface Listener {

        default void onEvents(Player player, Events events) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onCues(List<Cue> cues) {
        }

        default void onCues(CueGroup cueGroup) {
        }

        default void onMetadata(Metadata metadata) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    int getPlaybackState();

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setRepeatMode(int repeatMode);

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    void stop();

    void release();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    int getBufferedPercentage();

    void setVideoSurface(Surface surface);

    void clearVideoSurface(Surface surface);

    void setVolume(float volume);

    float getVolume();
}
