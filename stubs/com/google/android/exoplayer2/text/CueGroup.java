// Stand-in for ExoPlayer 2's subtitle cue group type (com.google.android.exoplayer2.text.CueGroup), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.text;

public final class CueGroup {
    /**
     * Holds no cues, unlike ExoPlayer's.
     */
    private CueGroup() {
    }
}
