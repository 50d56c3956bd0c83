/*
 * The presenter computes every value; this interface carries them to the display: active state,
 * titles, time texts, progress, theme colors and which play or pause button shows.
 */
package player.ui;

public interface PlayerScreen {

    void setActive(boolean active);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setDurationText(String duration);

    void setPositionText(String position);

    void setPlaying(boolean isPlaying);

    void setProgress(float progress);

    void setBufferProgress(float bufProgress);

    void setSecondaryColor(int color);

    void setBackgroundColor(int color);

    void setTextColor(int color);

    void setIconColor(int color);

    void setAccentColor(int color);

    void showPauseButton();

    void showPlayButton();
}
