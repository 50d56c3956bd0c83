// Stand-in for ExoPlayer 2's default track selector (com.google.android.exoplayer2.trackselection.DefaultTrackSelector), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends TrackSelector {

    /**
     * Ignores both arguments, which ExoPlayer's uses to select tracks.
     */
    public DefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
    }
}
