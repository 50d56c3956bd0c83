// Stand-in for ExoPlayer 2's media item (com.google.android.exoplayer2.MediaItem), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    private final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    /**
     * Keeps only the uri, whereas ExoPlayer's item also gets a local configuration.
     */
    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
