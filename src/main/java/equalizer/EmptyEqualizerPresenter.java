/*
 * No-op equalizer presenter whose start, stop and band changes do nothing; EqualizerView uses it
 * in edit mode.
 */
package equalizer;

public final class EmptyEqualizerPresenter implements EqualizerPresenter {

    EmptyEqualizerPresenter() {
    }

    @Override
    public void start() {
        // Do nothing
    }

    @Override
    public void stop() {
        // Do nothing
    }

    @Override
    public void setBandLevel(int band, float percent) {
        // Do nothing
    }
}
