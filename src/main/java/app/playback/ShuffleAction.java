/*
 * Contract for starting shuffled playback, as DownloadsShuffleAction implements it.
 */
package app.playback;

public interface ShuffleAction {
    void playShuffled();
}
