/*
 * Callbacks from the bar view to its presenter. Each touch on play or pause arrives as a down call
 * and a release call, and the release call carries the isTouchInside flag.
 */
package bottombar;

/**
 * What the music details bottom bar tells its presenter: attach and detach, the press and release
 * of play and pause, a close click, a seek and the next and previous clicks. The down and release
 * calls return whether the touch is consumed.
 */
public interface UserAction {

    void onAttached();

    void onDetached();

    boolean onPauseDown();

    boolean onPauseReleased(boolean isTouchInside);

    void onCloseClick();

    boolean onPlayDown();

    boolean onPlayReleased(boolean isTouchInside);

    void onSeek(float scrollPercent);

    void onNextClick();

    void onPreviousClick();
}
