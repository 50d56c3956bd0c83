// Stand-in for ExoPlayer 2's media source interface (com.google.android.exoplayer2.source.MediaSource), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.source;

/**
 * Empty, unlike ExoPlayer's source interface.
 */
public interface MediaSource {
}
