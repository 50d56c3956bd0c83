/*
 * Calls a host makes on the overlay presenter.
 */
package app.visibility;

public interface OverlayPresenter {
    void dismiss();

    void start();

    void stop();
}
