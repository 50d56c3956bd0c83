/*
 * Presenter contract for a playback control: lifecycle plus a play/pause toggle.
 */
package app.player.youtube;

public interface PlayerPresenter {

    void start();

    void stop();

    void togglePlayback();
}
