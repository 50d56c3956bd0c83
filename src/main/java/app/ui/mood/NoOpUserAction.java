package app.ui.mood;

/**
 * User action that do nothing.
 */
public final class NoOpUserAction implements UserAction {

    /**
     * Package-private so it is created only inside this package, as the edit-mode fallback.
     */
    NoOpUserAction() {
    }

    @Override
    public void onAttached() {
        // Nothing.
    }

    @Override
    public void onDetached() {
        // Nothing.
    }

}
