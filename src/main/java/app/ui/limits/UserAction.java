package app.ui.limits;

/**
 * What the limits page tells its presenter: it was attached to the window.
 */
public interface UserAction {

    void onAttached();
}
