// Stand-in for ExoPlayer 2's track selection parameters type (com.google.android.exoplayer2.trackselection.TrackSelectionParameters), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
    /**
     * Has no fields or builder, unlike ExoPlayer's.
     */
    private TrackSelectionParameters() {
    }
}
