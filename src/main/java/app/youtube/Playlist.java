/*
 * Holds a playlist title with its videos as a value. Equality, hashing and the string form all use
 * both fields.
 */
package app.youtube;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Playlist {

    public static final Companion Companion = new Companion(null);
    private final String title;
    private final List<YoutubeBlackApiVideo> videos;

     /**
      * Both arguments are checked for null. The list is stored as passed, so later changes made by
      * the caller show through getVideos.
      */
     public Playlist(String title, List<YoutubeBlackApiVideo> videos) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(videos, "youtubeBlackApiVideos");
        this.title = title;
        this.videos = videos;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<YoutubeBlackApiVideo> getVideos() {
        return this.videos;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Playlist)) {
            return false;
        }
        Playlist playlist = (Playlist) object;
        if (!Intrinsics.areEqual(this.title, playlist.title)) {
            return false;
        }
        // Video lists compare element by element in order, so the same videos in a different order
        // make two playlists unequal.
        if (!Intrinsics.areEqual(this.videos, playlist.videos)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.title.hashCode() * 31 + this.videos.hashCode();
    }

    @Override
    public String toString() {
        // toString labels the class YoutubeBlackApiPlaylist and the list youtubeBlackApiVideos.
        return "YoutubeBlackApiPlaylist(title=" + this.title + ", youtubeBlackApiVideos=" + this.videos + ")";
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
