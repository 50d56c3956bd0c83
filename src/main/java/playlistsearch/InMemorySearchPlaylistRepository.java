/*
 * Keeps search playlists in a HashMap keyed by their id, for the life of this instance only.
 * saveAll saves entries in list order. A later playlist with the same id replaces the earlier one,
 * and getByUuid looks up by that same id.
 */
package playlistsearch;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InMemorySearchPlaylistRepository implements SearchPlaylistRepository {
    private final HashMap<String, SearchPlaylist> playlistsById = new HashMap<>();

    public void save(SearchPlaylist searchPlaylist) {
        Intrinsics.checkNotNullParameter(searchPlaylist, "searchPlaylist");
        // put overwrites any playlist already stored under this id.
        this.playlistsById.put(searchPlaylist.getSearchPlaylistId(), searchPlaylist);
    }

    @Override // playlistsearch.SearchPlaylistRepository
    public SearchPlaylist getByUuid(String searchPlaylistUuid) {
        Intrinsics.checkNotNullParameter(searchPlaylistUuid, "searchPlaylistUuid");
        // Kotlin's MapsKt.getValue throws NoSuchElementException for an unknown id instead of
        // returning null.
        return (SearchPlaylist) MapsKt.getValue(this.playlistsById, searchPlaylistUuid);
    }

    @Override // playlistsearch.SearchPlaylistRepository
    public void saveAll(List<SearchPlaylist> searchPlaylistList) {
        Intrinsics.checkNotNullParameter(searchPlaylistList, "searchPlaylistList");
        for (SearchPlaylist searchPlaylist : searchPlaylistList) {
            save(searchPlaylist);
        }
    }
}
