// Stand-in for ExoPlayer 2's adaptive track selection and its factory (com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static class Factory implements ExoTrackSelection.Factory {
        /**
         * Creates nothing; ExoPlayer's factory builds bandwidth-adaptive selections.
         */
        public Factory() {
        }
    }
}
