/*
 * View contract that PlayerPresenter drives: it reads whether the queue is shown and sets views,
 * tracks, control state and theme colors.
 */
package player3;

import java.util.List;

public interface PlayerScreen {

    void setPrimaryColor(int color);

    boolean isQueueShown();

    void setControlStates(boolean visible, boolean animate);

    void setTitle(String title);

    void showPlayer();

    void showTracks(List<? extends Object> tracks);

    void showQueue();

    void setAccentColor(int color);

    void setBackgroundColor(int color);
}
