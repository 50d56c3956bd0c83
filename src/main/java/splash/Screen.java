package splash;

/**
 * Screen callback with a single action, show, called by the splash presenter.
 */
public interface Screen {

    void show();
}
