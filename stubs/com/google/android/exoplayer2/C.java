// Stand-in for ExoPlayer 2's constants (com.google.android.exoplayer2.C), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
