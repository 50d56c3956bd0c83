// Stand-in for ExoPlayer 2's player implementation (com.google.android.exoplayer2.ExoPlayerImpl), part of a
// small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
// It keeps the player's settings and tells listeners about the state changes it makes, on the calling
// thread. Nothing is loaded or decoded: prepare() with a source moves to STATE_BUFFERING, and the source
// counts as loaded at the next turn of the creating thread's looper, which brings STATE_READY (prepare()
// without one ends at once, as the real player does for an empty playlist). isPlaying() is playWhenReady
// in STATE_READY, and listeners hear onIsPlayingChanged when play, pause, stop or a new source change it.
// release() drops the listeners and the pending load.
// Duration stays unknown and the position moves only by seeks: the song never ends.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;
    private static final int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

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
        boolean wasPlaying = isPlaying();
        playbackState = state;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
        tellIsPlaying(wasPlaying);
    }

    private void tellIsPlaying(boolean wasPlaying) {
        if (isPlaying() == wasPlaying) return;
        for (Listener listener : listeners) {
            listener.onIsPlayingChanged(!wasPlaying);
        }
    }

    /** The source loads: STATE_BUFFERING now, STATE_READY at the looper's next turn. */
    private void load() {
        setPlaybackState(STATE_BUFFERING);
        handler.post(() -> {
            if (playbackState == STATE_BUFFERING) setPlaybackState(STATE_READY);
        });
    }

    @Override
    public void prepare() {
        if (playbackState != STATE_IDLE) return;
        if (mediaSource == null) {
            setPlaybackState(STATE_ENDED);
        } else {
            load();
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
        tellIsPlaying(wasPlaying);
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
        // The item index is ignored and no listener is told, whereas the library moves to that
        // item and reports a position discontinuity for the seek.
        this.positionMs = Math.max(0, positionMs);
    }

    @Override
    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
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
        // handleAudioFocus is ignored here, whereas the library, when it is true, requests audio
        // focus and can pause playback when focus is lost.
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
            load();
        }
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }
}
