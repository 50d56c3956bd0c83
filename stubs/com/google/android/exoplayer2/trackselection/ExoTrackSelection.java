// Stand-in for ExoPlayer 2's track selection interface and its factory (com.google.android.exoplayer2.trackselection.ExoTrackSelection), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {

    /**
     * Empty, unlike ExoPlayer's, which declares createTrackSelections.
     */
    interface Factory {
    }
}
