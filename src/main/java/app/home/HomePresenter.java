/*
 * Lifecycle and actions the home screen calls on its presenter.
 */
package app.home;

public interface HomePresenter {
    void onStart();

    void onStop();

    void clearSearchHistory();
}
