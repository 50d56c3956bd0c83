/*
 * Colours arrive as int values taken from the theme. showRows gets an untyped list, which the
 * presenter fills with PlaylistItem rows.
 */
package playlistremove;

import java.util.ArrayList;

/**
 * View side of the remove-from-playlist screen; the presenter pushes theme colours and the rows
 * of the playlists that hold the track.
 */
public interface PlaylistRemoveView {
    void setTextPrimaryColor(int color);

    void setTextSecondaryColor(int color);

    void quit();

    void setCardBackgroundColor(int color);

    void setTopBarBackgroundColor(int color);

    void showRows(ArrayList<Object> rows);
}
