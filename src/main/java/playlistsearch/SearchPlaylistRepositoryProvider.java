package playlistsearch;

public final class SearchPlaylistRepositoryProvider {
    /**
     * Every call returns a new, empty in-memory repository, so callers do not share stored
     * playlists.
     */
    public final SearchPlaylistRepository createRepository() {
        return new InMemorySearchPlaylistRepository();
    }
}
