package app.player3;

/**
 * Abstracts the view the presenter drives. It reports play state, overlay visibility, position and
 * duration, and accepts play, buffering, overlay, fullscreen, progress and time-text updates.
 */
public interface PlayerScreen {
    void hideVideo();
    boolean isPlaying();
    void setPlaying(boolean isPlaying);
    void setOverlayVisibility(boolean visible, long delayMillis);
    void showPlaceholder();
    void setFullscreen(boolean fullscreen);
    void setBuffering(boolean isBuffering);
    void showControls();
    void seekTo(long position);
    /**
     * Position and duration are nullable. The presenter skips progress updates and seeks while
     * either is null.
     */
    Long getPosition();
    void setControlsEnabled(boolean enabled);
    void setProgress(float progressPercent);
    void setPlayerVisible(boolean visible);
    void setDurationText(String text);
    boolean isOverlayVisible();
    void setPositionText(String text);
    Long getDuration();
}
