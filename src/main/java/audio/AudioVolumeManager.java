/*
 * Maps volume levels between 0 and 1 onto each stream's integer volume scale through AudioManager,
 * and notifies registered listeners after each write. setVolume and getVolume both scale by the
 * stream's maximum. Because setVolume truncates, a value read back can be slightly lower than the
 * one set.
 */
package audio;

import android.media.AudioManager;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class AudioVolumeManager implements app.audio2.AudioVolumeManager {

    private final AudioManager audioManager;

    /**
     * Keeps registration order. addVolumeListener skips a listener that is already present, so
     * each listener is notified at most once per change.
     */
    private final ArrayList<AudioVolumeListener> listeners = new ArrayList<>();

    public AudioVolumeManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    private int readStreamVolume(AudioStreamType stream) {
        return audioManager.getStreamVolume(toStreamType(stream));
    }

    private int readMaxStreamVolume(AudioStreamType stream) {
        return audioManager.getStreamMaxVolume(toStreamType(stream));
    }

    private void writeStreamVolume(int value, AudioStreamType stream) {
        audioManager.setStreamVolume(toStreamType(stream), value, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Each of the four AudioStreamType constants maps to the matching AudioManager stream
     * constant, and any other value throws.
     */
    private int toStreamType(AudioStreamType stream) {
        switch (stream) {
            case VOICE_CALL:
                return AudioManager.STREAM_VOICE_CALL;
            case SYSTEM:
                return AudioManager.STREAM_SYSTEM;
            case ALARM:
                return AudioManager.STREAM_ALARM;
            case MUSIC:
                return AudioManager.STREAM_MUSIC;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void addVolumeListener(AudioVolumeListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    @Override
    public void removeVolumeListener(AudioVolumeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setVolume(float volume, AudioStreamType stream) {
        float maxVolume = readMaxStreamVolume(stream);
        // The cast truncates toward zero: volume 0.5 with a maximum of 15 gives 7.5, which is
        // written as 7.
        int intVolume = (int) (volume * maxVolume);
        writeStreamVolume(intVolume, stream);

        // Listeners are told after the write but get no value, so they must call getVolume to read
        // the new level.
        for (AudioVolumeListener listener : listeners) {
            listener.onVolumeChanged();
        }
    }

    @Override
    public float getVolume(AudioStreamType stream) {
        float currentVolume = readStreamVolume(stream);
        float maxVolume = readMaxStreamVolume(stream);
        if (maxVolume == 0f) return 0f; // prevent NaN
        // Example: level 7 of 15 yields about 0.467; the clamps below keep the result within 0 to
        // 1.
        float ratio = currentVolume / maxVolume;
        if (ratio > 1f) return 1f;
        if (ratio < 0f) return 0f;
        return ratio;
    }
}
