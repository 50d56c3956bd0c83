/*
 * Holds one playlist search's outcome: a status and a list of music URLs for an id. Results come
 * from the four Factory methods, each giving the result its own new ArrayList; only
 * LOADED_SUCCEEDED receives URLs, and the other three states get an empty list. getMusicUrls hands
 * out a copy, so callers cannot alter the stored list through it.
 */
package app.search2;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistSearchResult {
    /**
     * The Factory constructor is private, so this is the only instance.
     */
    public static final Factory FACTORY = new Factory();

    private final SearchStatus status;
    private final List<String> musicUrls;
    private final String playlistId;

    public PlaylistSearchResult(
            String playlistId,
            SearchStatus status,
            List<String> musicUrls
    ) {
        this.playlistId = playlistId;
        this.status = status;
        this.musicUrls = musicUrls;
    }

    public final List<String> getMusicUrls() {
        // Copies the list on every call; changes to the returned list do not reach the result.
        return new ArrayList<>(musicUrls);
    }

    public final SearchStatus getStatus() {
        return status;
    }

    public enum SearchStatus {
        ERROR,
        UNLOADED,
        LOADING,
        LOADED_SUCCEEDED;
    }

    public static final class Factory {
        private Factory() {
        }

        public final PlaylistSearchResult createError(String searchPlaylistId) {
            return new PlaylistSearchResult(searchPlaylistId, SearchStatus.ERROR, new ArrayList<>());
        }

        public final PlaylistSearchResult createLoaded(String searchPlaylistId, List<String> musicUrls) {
            // Copies musicUrls, so later changes to the caller's list do not affect this result.
            return new PlaylistSearchResult(searchPlaylistId, SearchStatus.LOADED_SUCCEEDED, new ArrayList<>(musicUrls));
        }

        public final PlaylistSearchResult createLoading(String searchPlaylistId) {
            return new PlaylistSearchResult(searchPlaylistId, SearchStatus.LOADING, new ArrayList<>());
        }

        public final PlaylistSearchResult createUnloaded(String searchPlaylistId) {
            return new PlaylistSearchResult(searchPlaylistId, SearchStatus.UNLOADED, new ArrayList<>());
        }
    }
}
