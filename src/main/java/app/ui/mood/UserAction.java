package app.ui.mood;

/**
 * What the mood row view tells its presenter: it was attached to or detached from the window.
 */
public interface UserAction {

    void onAttached();

    void onDetached();
}
