// Stand-in for ExoPlayer 2's player interface and Builder (com.google.android.exoplayer2.ExoPlayer), part of
// a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public interface ExoPlayer extends Player {

    final class Builder {

        public Builder(Context context) {
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            return this;
        }

        /**
         * Each call returns a new player and every builder argument is dropped, whereas the
         * library's builder allows build() only once.
         */
        public ExoPlayer build() {
            return new ExoPlayerImpl();
        }
    }

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    void setMediaSource(MediaSource mediaSource);

    void setMediaSource(MediaSource mediaSource, boolean resetPosition);

    void setVideoScalingMode(int videoScalingMode);
}
