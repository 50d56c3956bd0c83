/*
 * View contract for a playback control's loading, play and pause indicators.
 */
package app.player.youtube;

public interface PlayerScreen {

    void setLoading(boolean loading);

    void setPlayVisible(boolean visible);

    void setPauseVisible(boolean visible);
}
