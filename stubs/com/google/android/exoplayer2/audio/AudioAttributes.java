// Stand-in for ExoPlayer 2's audio attributes (com.google.android.exoplayer2.audio.AudioAttributes), part of
// a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {

    private final int usage;

    private AudioAttributes(int usage) {
        this.usage = usage;
    }

    public static final class Builder {

        private int usage = 1; // C.USAGE_MEDIA

        public Builder() {
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        /**
         * Keeps only usage; ExoPlayer's builder also sets content type and flags.
         */
        public AudioAttributes build() {
            return new AudioAttributes(usage);
        }
    }
}
