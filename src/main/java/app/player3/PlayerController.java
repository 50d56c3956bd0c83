/*
 * Receives player events from the view, such as button clicks, taps, seek changes and visibility
 * changes. It also receives the music and video sources to play.
 */
package app.player3;

public interface PlayerController {
    void onPlayPauseClicked();
    void onBackClicked();
    void onNextClicked();
    void onStopClicked();
    void onFullscreenToggled();
    void onCloseClicked();
    void onPreviousClicked();
    void setSources(String musicUrl, String videoPath);
    void loadSources(String musicUrl, String videoPath);
    void onVisibilityChanged(boolean hidden, boolean allowBackground);
    void onScreenTapped();
    void onSeekChanged(float progress, boolean fromUser);
}
