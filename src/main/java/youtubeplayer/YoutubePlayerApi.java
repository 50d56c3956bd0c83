/*
 * Declares a player driven by a video id and a start offset, plus the listener it reports through.
 * Only onTimeChanged carries values; the other callbacks just signal a change.
 */
package youtubeplayer;

/**
 * A YouTube player that plays one video at a time and reports its state to listeners.
 */
public interface YoutubePlayerApi {

    /**
     * Plays the video {@param youtubeVideoId}, from {@param startMs} milliseconds.
     */
    void loadVideo(String youtubeVideoId, long startMs);

    /**
     * Told of the player's changes; each method does nothing unless overridden.
     */
    interface YoutubePlayerListener {

        /**
         * The player page finished loading.
         */
        default void onPageFinished() {
        }

        /**
         * A new video was loaded or the player was stopped, so earlier progress no longer applies.
         */
        default void onVideoReset() {
        }

        /**
         * The video started playing.
         */
        default void onStarted() {
        }

        default void onPlayStateChanged() {
        }

        default void onBufferingChanged() {
        }

        default void onVolumeChanged() {
        }

        /**
         * Delivers the current time, the total time and the loaded fraction in one call, so a
         * progress view can update from it alone.
         */
        default void onTimeChanged(long currentTimeMs, long totalTimeMs, float loadedFraction) {
        }
    }
}
