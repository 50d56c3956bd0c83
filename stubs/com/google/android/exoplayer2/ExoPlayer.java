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

        private final Context context;
        private final RenderersFactory renderersFactory;
        private TrackSelector trackSelector;

        public Builder(Context context) {
            this(context, new DefaultRenderersFactory(context));
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl();
        }
    }

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    void setMediaSource(MediaSource mediaSource);

    void setMediaSource(MediaSource mediaSource, boolean resetPosition);

    void setVideoScalingMode(int videoScalingMode);
}
