// Stand-in for ExoPlayer 2's track selector base class (com.google.android.exoplayer2.trackselection.TrackSelector), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.trackselection;

/**
 * Empty, unlike ExoPlayer's abstract selector.
 */
public abstract class TrackSelector {
}
