// Stand-in for ExoPlayer 2's data source interface and its factory (com.google.android.exoplayer2.upstream.DataSource), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.upstream;

/**
 * Empty; ExoPlayer's declares open, read and close.
 */
public interface DataSource {

    interface Factory {
    }
}
