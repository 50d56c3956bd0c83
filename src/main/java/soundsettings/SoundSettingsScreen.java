/*
 * The surface the sound settings presenter drives. Setters push switch state, volumes and colors.
 * The two getters read back the switch and expansion state so the presenter can toggle them.
 */
package soundsettings;

public interface SoundSettingsScreen {
    boolean isAudioProcessorEnabled();

    boolean isVolumeExpanded();

    /**
     * In the shown view, this volume is displayed as the value times 100 percent.
     */
    void setAppVolume(float displayableVolume);

    void setSystemVolume(float volume);

    void setBarBufferColor(int color);

    void setVolumeExpanded(boolean expanded);

    void setAudioProcessorEnabled(boolean checked);

    void openEqualizer();

    void setPrimaryTextColor(int color);

    void setSecondaryTextColor(int color);

    void setCardBackgroundColor(int color);

    void setBarColor(int color);
}
