/*
 * PlaylistView calls onStart on attach, onStop on detach and onPlaylistChanged from setPlaylist.
 * It calls the click and menu methods from its card and its popup.
 */
package app.playlist;

import androidx.annotation.NonNull;

import app.playlist3.Playlist;

/**
 * User actions and lifecycle of one playlist row, handled by {@link PlaylistPresenter}.
 */
public interface PlaylistContract {

    void onStart();

    void onStop();

    void onPlaylistClicked();

    void onEmpty();

    void onClose();

    void onDelete();

    void onOpen();

    void onRename();

    void onPlaylistChanged(@NonNull final Playlist playlist);
}
