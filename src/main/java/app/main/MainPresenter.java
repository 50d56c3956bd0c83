/*
 * Presenter contract for the main screen: start, stop, and moving to foreground or background.
 */
package app.main;

public interface MainPresenter {

    void start();

    void stop();

    void onForeground();

    void onBackground();
}
