/*
 * Contract of the playlist header presenter: a start/stop lifecycle, the header's button actions,
 * and the UUID of the playlist it shows.
 */
package app.playlistheader;

import androidx.annotation.NonNull;

/**
 * User actions and lifecycle of the header of an open playlist, handled by
 * {@link PlaylistHeaderPresenter}.
 */
public interface PlaylistPresenter {

    void onStart();

    void onStop();

    void onPlayClicked();

    void onEditClicked();

    void onDeleteClicked();

    void onDownloadClicked();

    void onOpenClicked();

    void setPlaylistUuid(@NonNull String playlistUuid);
}
