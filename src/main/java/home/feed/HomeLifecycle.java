/*
 * Start, stop, resume and pause callbacks that HomePresenter implements.
 */
package home.feed;

public interface HomeLifecycle {

    void start();

    void stop();

    void resume();

    void pause();
}
