package com.zalnelia.android.sdk.video_player.exo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import q2.e_2;

/**
 * Supplies a new audio attribute builder for the lazy holder in the view.
 */
final class AudioAttributesBuilderProvider extends Lambda<e_2.e_3>
        implements Function0<e_2.e_3> {

    public static final AudioAttributesBuilderProvider INSTANCE = new AudioAttributesBuilderProvider();

    AudioAttributesBuilderProvider() {
        // Zero is passed as the arity of the no-argument factory function.
        super(0);
    }

    @Override
    public final e_2.e_3 invoke() {
        return new e_2.e_3();
    }
}
