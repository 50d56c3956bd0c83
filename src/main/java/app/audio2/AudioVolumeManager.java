/*
 * Declares per-stream volume control for four stream types. Listeners get no value with
 * onVolumeChanged, so they must call getVolume again to read the new level.
 */
package app.audio2;

public interface AudioVolumeManager {
    float getVolume(AudioStreamType audioStreamType);
    void addVolumeListener(AudioVolumeListener audioVolumeListener);
    void removeVolumeListener(AudioVolumeListener audioVolumeListener);
    void setVolume(float volume, AudioStreamType audioStreamType);

    interface AudioVolumeListener {
        void onVolumeChanged();
    }

    enum AudioStreamType {
        MUSIC,
        VOICE_CALL,
        SYSTEM,
        ALARM
    }
}
