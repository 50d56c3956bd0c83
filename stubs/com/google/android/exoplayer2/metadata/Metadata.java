// Stand-in for ExoPlayer 2's timed metadata type (com.google.android.exoplayer2.metadata.Metadata), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    /**
     * Holds no entries, unlike ExoPlayer's.
     */
    private Metadata() {
    }
}
