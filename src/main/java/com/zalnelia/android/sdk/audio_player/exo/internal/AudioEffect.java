/*
 * Wraps a native audio-processing library. Loading the class loads the "audio_player_exo" library.
 * The constructor asks native code for three handles, one from initBassBoost and two from the
 * initEq calls, and stores them in fields. Every remaining instance method is also native and is
 * called on the built object.
 */
package com.zalnelia.android.sdk.audio_player.exo.internal;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioEffect {

    public static final Companion Companion = new Companion(null);

    static {
        // The library must be loaded before any native method of this class runs. A static
        // initializer ties the load to first use of the class, and a missing library fails there
        // with UnsatisfiedLinkError.
        System.loadLibrary("audio_player_exo");
    }

    @Keep
    private final long nativePointerBassBoost;
    @Keep
    private final long nativePointerEq1;
    @Keep
    private final long nativePointerEq2;

    /**
     * The same bassBoost and sampleRate go to all three init calls. The int sample rate widens to
     * long for the two equalizer calls.
     */
    public AudioEffect(final float bassBoost,
                       final int sampleRate,
                       final int numBands,
                       final float[] centerFrequencies,
                       final float minEqLevelDb,
                       final float maxEqLevelDb) {
        // This Kotlin runtime check throws on a null array before any native init runs.
        Intrinsics.checkNotNullParameter(centerFrequencies, "centerFrequencies");

        this.nativePointerBassBoost = initBassBoost(bassBoost, sampleRate);
        this.nativePointerEq1 = initEq1(numBands, centerFrequencies, minEqLevelDb, maxEqLevelDb, bassBoost, sampleRate);
        this.nativePointerEq2 = initEq2(numBands, centerFrequencies, minEqLevelDb, maxEqLevelDb, bassBoost, sampleRate);
    }

    private native long initBassBoost(float bassBoost, int sampleRate);

    private native long initEq1(int numBands, float[] centerFrequencies, float minEqLevelDb, float maxEqLevelDb, float bassBoost, long sampleRate);

    private native long initEq2(int numBands, float[] centerFrequencies, float minEqLevelDb, float maxEqLevelDb, float bassBoost, long sampleRate);

    public native void process(byte[] input, short length);

    public native void setBassBoostActive(boolean active);

    public native void setBassBoostLevel(float level);

    public native void setEqGain(int band, float gain);

    public static final class Companion {
        private Companion() {

        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

}
