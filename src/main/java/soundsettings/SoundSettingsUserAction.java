/*
 * Inputs a sound settings view forwards: row clicks, switch toggles and volume values, with
 * onStart and onStop marking the attached lifetime.
 */
package soundsettings;

public interface SoundSettingsUserAction {
    void onVolumeRowClicked();

    void setAppVolume(float volume);

    void setSystemVolume(float volume);

    void onAudioProcessorRowClicked();

    void onAudioProcessorToggled(boolean enabled);

    void onEqualizerClicked();

    void onStart();

    void onStop();
}
