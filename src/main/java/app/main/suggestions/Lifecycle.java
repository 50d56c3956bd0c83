/*
 * A start/stop pair: the suggestions presenter registers its listeners in start and removes them
 * in stop.
 */
package app.main.suggestions;

public interface Lifecycle {

    void start();

    void stop();
}
