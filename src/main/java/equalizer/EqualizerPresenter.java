/*
 * Lifecycle and user-input calls that EqualizerView makes on its presenter.
 */
package equalizer;

public interface EqualizerPresenter {

    void start();

    void stop();

    void setBandLevel(int band, float percent);
}
