/*
 * Immutable value holding a search playlist's id, title, thumbnail and track count. The id, title
 * and thumbnail are null-checked at construction. The shared FACTORY converts the API's search
 * playlist model into this type. That model's playlist id becomes searchPlaylistId, which the
 * in-memory repository uses as its key, and its video count becomes trackCount.
 */
package playlistsearch;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPlaylist {

    public static final Factory FACTORY = new Factory(null);

    private final String searchPlaylistId;
    private final String thumbnail;
    private final String title;
    /**
     * Not range-checked. Any int the caller passes, negative included, is stored as given.
     */
    private final int trackCount;

    public SearchPlaylist(String searchPlaylistId, String title, String thumbnail, int trackCount) {
        Intrinsics.checkNotNullParameter(searchPlaylistId, "searchPlaylistId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        this.searchPlaylistId = searchPlaylistId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.trackCount = trackCount;
    }

    public final String getSearchPlaylistId() {
        return this.searchPlaylistId;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTrackCount() {
        return this.trackCount;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; this constructor only lets the static FACTORY field be
         * built while the no-arg constructor stays private.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SearchPlaylist fromApiModel(app.youtube.SearchPlaylist youtubeBlackApiSearchPlaylist) {
            Intrinsics.checkNotNullParameter(youtubeBlackApiSearchPlaylist, "youtubeBlackApiSearchPlaylist");
            // Argument order matters: the API's title and thumbnail go to the second and third
            // constructor slots, which are title then thumbnail.
            return new SearchPlaylist(youtubeBlackApiSearchPlaylist.getPlaylistId(), youtubeBlackApiSearchPlaylist.getTitle(), youtubeBlackApiSearchPlaylist.getThumbnail(), youtubeBlackApiSearchPlaylist.getVideoCount());
        }
    }
}
