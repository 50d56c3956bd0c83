// Stand-in for ExoPlayer 2's audio capabilities (com.google.android.exoplayer2.audio.AudioCapabilities), part
// of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.audio;

import android.content.Context;

public final class AudioCapabilities {

    private static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities();

    private AudioCapabilities() {
    }

    /**
     * Ignores the context; ExoPlayer reads the device's supported encodings.
     */
    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT_AUDIO_CAPABILITIES;
    }
}
