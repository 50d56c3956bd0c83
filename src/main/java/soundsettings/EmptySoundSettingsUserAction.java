/*
 * A SoundSettingsUserAction in which every callback does nothing. SoundSettingsRowView returns it
 * when isInEditMode is true, so the row can be drawn in a layout editor without reaching
 * ServiceLocator or any audio service.
 */
package soundsettings;

public final class EmptySoundSettingsUserAction implements SoundSettingsUserAction {

    /**
     * The constructor is package-private, so only code in soundsettings can create one.
     */
    EmptySoundSettingsUserAction() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEqualizerClicked() {

    }

    @Override
    public void onAudioProcessorToggled(boolean enabled) {

    }

    @Override
    public void onAudioProcessorRowClicked() {

    }

    @Override
    public void onVolumeRowClicked() {

    }

    @Override
    public void setSystemVolume(float volume) {

    }

    @Override
    public void setAppVolume(float volume) {

    }
}
