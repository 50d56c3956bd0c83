/*
 * The playlists section presenter's lifecycle and navigation calls.
 */
package playlists;

public interface PlaylistsPresenter {
    void onStart();

    void onStop();

    void openPlaylistsSection();
}
