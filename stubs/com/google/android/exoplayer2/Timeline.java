// Stand-in for ExoPlayer 2's timeline type (com.google.android.exoplayer2.Timeline), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

/**
 * Declares no windows or periods, unlike ExoPlayer's.
 */
public abstract class Timeline {
}
