/*
 * Contract for a player that plays a list of URLs, reports position, duration and readiness, and
 * notifies prepare, completion and playlist-change listeners. PlayerDefaults adds a static
 * playQueue variant that can replace the start index.
 */
package app.audio3;

import java.util.List;

import app.audio.api.Playlist;

public interface Player {

    final class PlayerDefaults {

        /**
         * When i has bit value 2 set, currentIndex is replaced by 0: with i=2 and currentIndex=5
         * the queue plays from index 0. A non-null last argument throws
         * UnsupportedOperationException before anything plays.
         */
        @SuppressWarnings("UNCHECKED_CAST")
        public static void playQueue(
                Player player,
                List urls,
                int currentIndex,
                int i,
                Object DefaultConstructorMarker
        ) {
            if (DefaultConstructorMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: start");
            }
            if ((i & 2) != 0) {
                currentIndex = 0;
            }
            player.playQueue((List<String>) urls, currentIndex);
        }
    }

    void pause();

    boolean isPlaying();

    void playUrl(final String url);

    boolean isReady();

    void resume();

    long getPosition();

    long getDuration();

    float getVolume();

    void seekTo(long progress);

    void removeCompletionListener(final CompletionListener listener);

    void removePrepareListener(final PrepareListener listener);

    void removePlaylistChangeListener(final PlaylistChangeListener listener);

    /**
     * DefaultPlayer.playQueue reads the shuffle flag and the volume from these parameters.
     */
    app.audio.api.PlaybackParameters getParameters();

    void addCompletionListener(final CompletionListener listener);

    void playQueue(final List<String> urls, final int currentIndex);

    void addPrepareListener(final PrepareListener listener);

    void addPlaylistChangeListener(final PlaylistChangeListener listener);

    boolean hasQueue();

    Playlist getQueue();

    void stop();

    interface PrepareListener {
        void onPrepared();
    }

    interface CompletionListener {
        void onCompleted();
    }

    interface PlaylistChangeListener {
        void onPlaylistChanged();
    }
}
