// Stand-in for ExoPlayer 2's player implementation (com.google.android.exoplayer2.ExoPlayerImpl), part of a
// small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
// It keeps the player's settings and tells listeners about the state changes it makes, on the calling
// thread. Nothing is loaded or decoded: prepare() with a source moves to STATE_BUFFERING and stays there
// (prepare() without one ends at once, as the real player does for an empty playlist), so it never plays.
package com.google.android.exoplayer2;

import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_ENDED = 4;
    private static final int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    private MediaSource mediaSource;
    private AudioAttributes audioAttributes;
    private Surface videoSurface;
    private int videoScalingMode = 1;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode;
    private long positionMs;
    private float volume = 1f;

    ExoPlayerImpl() {
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    @Override
    public void prepare() {
        if (playbackState != STATE_IDLE) return;
        setPlaybackState(mediaSource == null ? STATE_ENDED : STATE_BUFFERING);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        // Playing needs STATE_READY, which a player without a media engine never reaches.
        return false;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (Listener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    @Override
    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public long getDuration() {
        return TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public long getBufferedPosition() {
        return positionMs;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        videoSurface = surface;
    }

    @Override
    public void clearVideoSurface(Surface surface) {
        if (surface == null || surface == videoSurface) {
            videoSurface = null;
        }
    }

    @Override
    public void setVolume(float volume) {
        float constrained = Math.max(0f, Math.min(volume, 1f));
        if (this.volume == constrained) return;
        this.volume = constrained;
        for (Listener listener : listeners) {
            listener.onVolumeChanged(constrained);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        setMediaSource(mediaSource, true);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        // A prepared player starts loading the new source at once, as the real one does.
        if (playbackState != STATE_IDLE) {
            setPlaybackState(STATE_BUFFERING);
        }
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }
}
