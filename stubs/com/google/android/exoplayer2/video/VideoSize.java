// Stand-in for ExoPlayer 2's video size type (com.google.android.exoplayer2.video.VideoSize), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.video;

public final class VideoSize {
    /**
     * Has no width or height, unlike ExoPlayer's.
     */
    private VideoSize() {
    }
}
