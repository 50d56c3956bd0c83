package equalizerpercent;

/**
 * Equalizer band levels as slider fractions: 0 is the lowest level, 1 the highest, 0.5 the middle.
 */
public interface EqualizerPercentManager {

    float getPercent(int band);

    void setPercent(int band, float percent);
}
