package audio.player;

import android.media.AudioManager;

import app.audio.slot.AudioPlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private final AudioPlayer player;

    public AudioFocusListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Any focus loss pauses playback; regaining focus resumes it.
        if (i != -3 && i != -2 && i != -1) {
            // Focus gain (1) resumes only when playback is not already running.
            if (i == 1 && !this.player.getProgressObservable().isRunning()) {
                this.player.getProgressObservable().start2();
            }
            return;
        }
        // On the progress observable start2() resumes the player and stop2() pauses it. This
        // branch handles any focus loss (-1, -2, -3) and pauses only if
        // playing.
        if (this.player.getProgressObservable().isRunning()) {
            this.player.getProgressObservable().stop2();
        }
    }
}
