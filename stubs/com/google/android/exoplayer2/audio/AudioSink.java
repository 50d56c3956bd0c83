// Stand-in for ExoPlayer 2's audio sink interface (com.google.android.exoplayer2.audio.AudioSink), part of a
// small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.audio;

/**
 * Empty, unlike ExoPlayer's full sink interface.
 */
public interface AudioSink {
}
