/*
 * Callbacks that PlaylistPresenter implements to react to lifecycle, input and selection events.
 */
package app.playlist4;

public interface PlaylistContract {
    void onStart();
    void onMusicUrlReceived(String musicUrl);
    void onCreatePlaylist();
    void onCancel();
    void onDismiss();
    void onPlaylistSelected(String playlistUuid);
}
