/*
 * Two calls without arguments or results; start comes before stop.
 */
package app.music.discover;

/**
 * Lifecycle of the discover row presenter: started when the row is attached, stopped when it is
 * detached.
 */
public interface DiscoverRowLifecycle {

    void start();

    void stop();
}
