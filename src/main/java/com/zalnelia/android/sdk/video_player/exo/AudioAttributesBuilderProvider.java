/*
 * Supplies a new ExoPlayer AudioAttributes.Builder on each invoke, as a no-argument Kotlin
 * function object. VideoPlayerExoView hands the shared INSTANCE to a lazy holder, so the builder
 * is built only when it is first needed.
 */
package com.zalnelia.android.sdk.video_player.exo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.audio.AudioAttributes;

final class AudioAttributesBuilderProvider extends Lambda<AudioAttributes.Builder>
        implements Function0<AudioAttributes.Builder> {

    public static final AudioAttributesBuilderProvider INSTANCE = new AudioAttributesBuilderProvider();

    AudioAttributesBuilderProvider() {
        // An arity of 0 matches Function0.
        super(0);
    }

    @Override
    public final AudioAttributes.Builder invoke() {
        return new AudioAttributes.Builder();
    }
}
