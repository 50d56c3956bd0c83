package com.zalnelia.android.sdk.video_player.exo;

import ej.a_2;

import fj.s_2;

import q2.e_2;

/**
 * Supplies a new audio attribute builder for the lazy holder in the view.
 */
final class AudioAttributesBuilderProvider extends s_2<e_2.e_3>
        implements a_2<e_2.e_3> {

    public static final AudioAttributesBuilderProvider INSTANCE = new AudioAttributesBuilderProvider();

    AudioAttributesBuilderProvider() {
        // Zero is passed as the arity of the no-argument factory function.
        super(0);
    }

    @Override
    public final e_2.e_3 d() {
        return new e_2.e_3();
    }
}
