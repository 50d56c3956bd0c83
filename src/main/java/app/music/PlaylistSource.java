package app.music;

import java.util.List;

/**
 *
 * Provide a playlist.
 */
public interface PlaylistSource {

    /**
     * Retrieve playlist tracks.
     *
     * @return playlist of music tracks ID.
     */
    List<String> getTracks();
}
