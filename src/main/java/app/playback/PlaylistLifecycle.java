/*
 * Declares only the two calls; any state they guard lives in the implementation.
 */
package app.playback;

/**
 * Start/stop hooks the latest-playlist shuffle screen forwards to its action; stop must pair with
 * start.
 */
public interface PlaylistLifecycle {
    void start();

    void stop();
}
