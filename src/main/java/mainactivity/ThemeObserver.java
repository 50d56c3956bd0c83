/*
 * Lifecycle contract for anything that tracks the current theme.
 */
package mainactivity;

/**
 * Follows the theme between start and stop; each start must be paired with a stop.
 */
public interface ThemeObserver {

    void start();

    void stop();
}
