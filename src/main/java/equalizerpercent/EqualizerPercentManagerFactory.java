package equalizerpercent;

import app.factory.ServiceLocator;

public final class EqualizerPercentManagerFactory {

    /**
     * Every manager works on the locator's one Equalizer, so all of them see the same levels.
     */
    public EqualizerPercentManager create() {
        return new EqualizerBandPercentManager(ServiceLocator.accessor.getEqualizer());
    }
}
