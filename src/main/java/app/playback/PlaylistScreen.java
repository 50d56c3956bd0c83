/*
 * Screen PlaylistShuffleAction closes after playing, toasting, or finding no playlist.
 */
package app.playback;

public interface PlaylistScreen {
    void close();
}
