/*
 * Lifecycle calls a host makes on a home presenter.
 */
package app.home2;

public interface HomePresenter {
    void pause();

    void resume();

    void start();

    void stop();
}
