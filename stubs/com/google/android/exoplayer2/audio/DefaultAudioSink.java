// Stand-in for ExoPlayer 2's default audio sink (com.google.android.exoplayer2.audio.DefaultAudioSink) with its
// Builder and processor chain, part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
// It keeps its settings and plays nothing.
package com.google.android.exoplayer2.audio;

public final class DefaultAudioSink implements AudioSink {

    private final AudioCapabilities audioCapabilities;
    private final AudioProcessorChain audioProcessorChain;
    private final boolean enableFloatOutput;
    private final boolean enableAudioTrackPlaybackParams;
    private final int offloadMode;

    private DefaultAudioSink(Builder builder) {
        this.audioCapabilities = builder.audioCapabilities;
        this.audioProcessorChain = builder.audioProcessorChain;
        this.enableFloatOutput = builder.enableFloatOutput;
        this.enableAudioTrackPlaybackParams = builder.enableAudioTrackPlaybackParams;
        this.offloadMode = builder.offloadMode;
    }

    public interface AudioProcessorChain {
    }

    public static class DefaultAudioProcessorChain implements AudioProcessorChain {

        private final AudioProcessor[] audioProcessors;

        /**
         * Only stores the given processors, while ExoPlayer's chain appends its own
         * silence-skipping and Sonic speed processors after them.
         */
        public DefaultAudioProcessorChain(AudioProcessor... audioProcessors) {
            this.audioProcessors = audioProcessors;
        }
    }

    public static final class Builder {

        private AudioCapabilities audioCapabilities;
        private AudioProcessorChain audioProcessorChain;
        private boolean enableFloatOutput;
        private boolean enableAudioTrackPlaybackParams;
        private int offloadMode;

        /**
         * Leaves audioCapabilities null until set, whereas ExoPlayer's builder starts from its
         * default capabilities.
         */
        public Builder() {
        }

        public Builder setAudioCapabilities(AudioCapabilities audioCapabilities) {
            this.audioCapabilities = audioCapabilities;
            return this;
        }

        public Builder setAudioProcessorChain(AudioProcessorChain audioProcessorChain) {
            this.audioProcessorChain = audioProcessorChain;
            return this;
        }

        public Builder setEnableFloatOutput(boolean enableFloatOutput) {
            this.enableFloatOutput = enableFloatOutput;
            return this;
        }

        public Builder setEnableAudioTrackPlaybackParams(boolean enableAudioTrackPlaybackParams) {
            this.enableAudioTrackPlaybackParams = enableAudioTrackPlaybackParams;
            return this;
        }

        public Builder setOffloadMode(int offloadMode) {
            this.offloadMode = offloadMode;
            return this;
        }

        public DefaultAudioSink build() {
            if (audioProcessorChain == null) {
                audioProcessorChain = new DefaultAudioProcessorChain();
            }
            return new DefaultAudioSink(this);
        }
    }
}
