package bottombar;

/**
 * View side of the music details bottom bar; UserActionImpl pushes colors, texts, visibilities and
 * seek values through it.
 */
public interface Renderer {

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
}
