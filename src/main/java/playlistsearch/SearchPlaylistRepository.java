package playlistsearch;

import java.util.List;

/**
 * Looks up and stores search playlists by their searchPlaylistId.
 */
public interface SearchPlaylistRepository {
    SearchPlaylist getByUuid(String searchPlaylistUuid);

    void saveAll(List<SearchPlaylist> searchPlaylistList);
}
