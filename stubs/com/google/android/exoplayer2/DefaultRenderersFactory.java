// Stand-in for ExoPlayer 2's default renderers factory (com.google.android.exoplayer2.DefaultRenderersFactory),
// part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
// buildAudioSink is kept as the hook that subclasses override; the stand-in player renders nothing, so it
// never calls it.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

public class DefaultRenderersFactory implements RenderersFactory {

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput,
            boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
        return new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.getCapabilities(context))
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .setOffloadMode(enableOffload ? 1 : 0)
                .build();
    }
}
