/*
 * Presenter contract for the remove screen: onCreate takes the track URL, onDestroy tears down,
 * and three click callbacks follow.
 */
package playlistremove;

/**
 * Entry points the remove-from-playlist screen calls; the presenter decides when the screen
 * closes.
 */
public interface PlaylistRemovePresenter {
    void onCreate(String musicUrl);

    void onDestroy();

    void onDimClicked();

    void onCloseClicked();

    void onPlaylistClicked(String playlistUuid);
}
