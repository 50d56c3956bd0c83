/*
 * Start, stop and tick callbacks, implemented by PlayerPresenter.
 */
package player3;

public interface Presenter {
    void onStart();

    void onStop();

    void onTick();
}
