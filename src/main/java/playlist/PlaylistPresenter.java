/*
 * Lifecycle, playback and navigation calls a playlist view forwards to its presenter.
 */
package playlist;

public interface PlaylistPresenter {

    void start();

    void stop();

    void play();

    void open();

    void loadPlaylist(final String playlistId);
}
