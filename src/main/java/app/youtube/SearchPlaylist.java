/*
 * Holds one playlist entry from a search result (id, title, thumbnail URL and video count) as a
 * value whose fields are set once in the constructor. It answers the SearchItem type queries by
 * reporting itself as a playlist and returning null from the channel and video casts, so callers
 * should test isPlaylist before asking for a specific type.
 */
package app.youtube;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPlaylist implements SearchItem {
    private final String playlistId;
    private final String title;
    private final String thumbnail;
    private final int videoCount;

    public SearchPlaylist(String playlistId, String title, String thumbnail, int videoCount) {
        this.playlistId = playlistId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.videoCount = videoCount;
    }

    @Override
    public SearchChannel asChannel() {
        // A playlist is never a channel, so this cast yields null rather than throwing.
        return null;
    }

    @Override
    public YoutubeBlackApiVideo asVideo() {
        return null;
    }

    public final String getPlaylistId() {
        return this.playlistId;
    }

    @Override
    public boolean isChannel() {
        return false;
    }

    @Override
    public boolean isPlaylist() {
        return true;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getVideoCount() {
        return this.videoCount;
    }

    @Override
    public SearchPlaylist asPlaylist() {
        // The only non-null cast, since this object is the playlist itself.
        return this;
    }

    /**
     * Two playlists are equal only when all four fields match, compared in declaration order.
     */
    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchPlaylist)) {
            return false;
        }
        SearchPlaylist other2 = (SearchPlaylist) other;
        if (!Intrinsics.areEqual(this.playlistId, other2.playlistId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other2.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, other2.thumbnail)) {
            return false;
        }
        if (this.videoCount != other2.videoCount) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the same four fields as equals, multiplying by 31 at each step, so equal
        // playlists always produce equal hashes.
        int result = this.playlistId.hashCode();
        return (((((result * 31) + this.title.hashCode()) * 31) + this.thumbnail.hashCode()) * 31) + this.videoCount;
    }

    @Override
    public String toString() {
        return "YoutubeBlackApiSearchSearchPlaylist(playlistId=" + this.playlistId + ", title=" + this.title + ", thumbnail=" + this.thumbnail + ", videoCount=" + this.videoCount + ")";
    }
}
