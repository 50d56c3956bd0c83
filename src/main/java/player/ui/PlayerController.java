/*
 * Actions the presenter accepts: start and stop, bar clicks, playback controls and seeking by
 * fraction.
 */
package player.ui;

public interface PlayerController {
    void onStart();
    void onStop();
    void onBottomBarClicked();
    void togglePlayPause();
    void skipNext();
    void skipPrevious();
    void stopPlayback();
    void seekToFraction(float fraction);
}
