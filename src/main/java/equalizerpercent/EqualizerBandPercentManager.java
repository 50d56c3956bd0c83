package equalizerpercent;

import app.audio.api.Equalizer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the fractions to the shared Equalizer, whose band levels use the same 0..1 range; it saves
 * them and pushes them to every player.
 */
public final class EqualizerBandPercentManager implements EqualizerPercentManager {

    private final Equalizer equalizer;

    public EqualizerBandPercentManager(Equalizer equalizer) {
        Intrinsics.checkNotNullParameter(equalizer, "equalizer");
        this.equalizer = equalizer;
    }

    @Override
    public float getPercent(int band) {
        return equalizer.getBandLevel(band);
    }

    @Override
    public void setPercent(int band, float percent) {
        equalizer.setBandLevel(band, percent);
    }
}
