// Stand-in for ExoPlayer 2's playback error type (com.google.android.exoplayer2.PlaybackException), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    /**
     * Has no error code or public constructor, unlike ExoPlayer's.
     */
    private PlaybackException() {
    }
}
