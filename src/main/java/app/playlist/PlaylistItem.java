/*
 * An immutable list entry that wraps one non-null Playlist, so the adapter delegate can recognise
 * playlist rows by type.
 */
package app.playlist;

import androidx.annotation.NonNull;

import app.playlist3.Playlist;

public final class PlaylistItem {

    @NonNull
    private final Playlist playlist;

    public PlaylistItem(@NonNull final Playlist playlist) {
        this.playlist = playlist;
    }

    @NonNull
    public Playlist getPlaylist() {
        return playlist;
    }
}
