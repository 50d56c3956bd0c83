/*
 * Holds which playlist is selected, serves its music urls, and tells registered listeners when
 * that selection changes.
 */
package app.playlist2;

import java.util.List;

public interface PlaylistViewManager {
    void addListener(PlaylistChangeListener playlistChangeListener);

    List<String> getPlaylistItems();

    String getPlaylistId();

    void removeListener(PlaylistChangeListener playlistChangeListener);

    void setPlaylistId(String playlistId);

    public interface PlaylistChangeListener {
        void onPlaylistChanged();
    }
}
