/*
 * Screen that DownloadsShuffleAction closes after it queues tracks or shows a toast.
 */
package app.playback;

public interface PlaybackScreen {
    void close();
}
