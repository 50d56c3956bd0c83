/*
 * Presenter contract: start, stop, and load one playlist by its id.
 */
package app.lanrario;

public interface MelteDexPresenter {

    void start();

    void stop();

    void loadPlaylist(String youtubePlaylistId);
}
