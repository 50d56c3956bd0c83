/*
 * Start and stop callbacks that NetworkSnackBarPresenter uses to begin and end watching
 * connectivity.
 */
package app.network;

public interface NetworkConnectionListener {

    void onStart();

    void onStop();
}
