/*
 * Contract for a state holder that tracks a playback phase and an attach status, answers gating
 * queries, and notifies registered listeners when either changes.
 */
package player;

import androidx.annotation.NonNull;

public interface PlayerState {

    interface PlayerStateListener {

        void onStateChanged();
    }

    void setPlaying();

    void setPaused();

    void attach();

    void stop();

    void finish();

    void registerListener(@NonNull PlayerStateListener listener);

    void unregisterListener(@NonNull PlayerStateListener listener);

    boolean isEnabled();

    boolean isBeforePaused();

    boolean isPlayingWithDownloads();

    boolean isPaused();

    void hideAndDetach();

}
