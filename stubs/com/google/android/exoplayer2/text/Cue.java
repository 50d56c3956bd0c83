// Stand-in for ExoPlayer 2's subtitle cue type (com.google.android.exoplayer2.text.Cue), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.text;

public final class Cue {
    private Cue() {
    }
}
