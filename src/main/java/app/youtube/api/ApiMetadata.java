/*
 * Immutable value holding a video's title, artist and duration. The constructor throws on a null
 * title or artist, so the getters never return null. toString lists all three fields.
 */
package app.youtube.api;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title, artist and duration of one video as the API reports them.
 */
public final class ApiMetadata {
    private final String title;
    private final String artist;
    /**
     * In milliseconds; 0 when the page gave no length, -1 for a live stream.
     */
    private final long duration;

    public ApiMetadata(String title, String artist, long duration) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        this.title = title;
        this.artist = artist;
        this.duration = duration;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final long getDuration() {
        return this.duration;
    }

    @Override
    public String toString() {
        return "ApiMetadata(title=" + this.title + ", artist=" + this.artist + ", duration=" + this.duration + ")";
    }
}
