/*
 * Bridges the generic player screen onto the bottom bar. The interface declares the bar's own
 * setters, and its default methods translate each PlayerScreen call into one or two of them. An
 * implementing view therefore supplies the bar setters and gets the PlayerScreen side from these
 * defaults.
 */
package bottombar;

import player.ui.PlayerScreen;

/**
 * View side of the music details bottom bar; player.ui.PlayerPresenter pushes colors, texts,
 * visibilities and seek values through it, as the PlayerScreen that the defaults below map onto
 * the bar's own setters.
 */
public interface Renderer extends PlayerScreen {

    void setColor(int color);

    void setAudioTitleColor(int color);

    void setPlayVisible(boolean visible);

    void setAudioTitle(String title);

    void setLoaderVisible(boolean visible);

    void setBarColor(int color);

    void setPauseVisible(boolean visible);

    void setVisible(boolean visible);

    void setBarBufferColor(int color);

    void setBackgroundColor(int color);

    void setDuration(String label);

    void setCurrentTime(String label);

    void setValue(float value);

    void setBufferValue(float value);

    void setPlayPauseEdgeTint(int color);

    void setPlayPauseBackgroundTint(int color);

    @Override
    default void setActive(boolean active) {
        // Being active maps directly to whether the whole bar is shown.
        setVisible(active);
    }

    @Override
    default void setTitle(String title) {
        setAudioTitle(title);
    }

    /**
     * The bar has no subtitle line: its label stays "Audio".
     */
    @Override
    default void setSubtitle(String subtitle) {
    }

    @Override
    default void setDurationText(String duration) {
        setDuration(duration);
    }

    @Override
    default void setPositionText(String position) {
        setCurrentTime(position);
    }

    /**
     * The presenter passes the player's buffering state here, which the loader shows.
     */
    @Override
    default void setPlaying(boolean isPlaying) {
        setLoaderVisible(isPlaying);
    }

    @Override
    default void setProgress(float progress) {
        setValue(progress);
    }

    @Override
    default void setBufferProgress(float bufProgress) {
        setBufferValue(bufProgress);
    }

    @Override
    default void setSecondaryColor(int color) {
        // The colour roles are renamed here and below: secondary goes to setColor, text to the
        // title colour, icon to the play/pause edge tint and accent to the bar colour.
        setColor(color);
    }

    @Override
    default void setTextColor(int color) {
        setAudioTitleColor(color);
    }

    @Override
    default void setIconColor(int color) {
        setPlayPauseEdgeTint(color);
    }

    @Override
    default void setAccentColor(int color) {
        setBarColor(color);
    }

    @Override
    default void showPauseButton() {
        // Play is hidden before pause is shown, and the reverse below, so after either call one of
        // the two buttons is visible and the other hidden.
        setPlayVisible(false);
        setPauseVisible(true);
    }

    @Override
    default void showPlayButton() {
        setPauseVisible(false);
        setPlayVisible(true);
    }
}
