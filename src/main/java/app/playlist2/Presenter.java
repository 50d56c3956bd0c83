/*
 * Declares only the two calls, with no state or default behaviour of its own.
 */
package app.playlist2;

/**
 * Lifecycle of the open-playlist section's presenter: start registers its listeners and shows the
 * current state, stop removes them.
 */
public interface Presenter {
    void start();

    void stop();
}
