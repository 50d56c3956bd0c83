/*
 * Starts playlist searches by id, exposes each id's current result, and notifies listeners with
 * the id when that result changes.
 */
package app.search2;

public interface PlaylistSearchRepository {

    void startSearch(String searchPlaylistId);
    void addListener(SearchListener listener);
    void removeListener(SearchListener listener);
    PlaylistSearchResult getResult(String searchPlaylistId);

    interface SearchListener {
        void onResultReady(String searchPlaylistId);
    }
}
