/*
 * Kotlin one-argument function that turns a band index into the number part of its frequency
 * label; EqualizerView passes the shared instance to AudioEqualizerView, with
 * FrequencyUnitFormatter supplying the unit.
 */
package equalizer;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FrequencyLabelFormatter extends Lambda implements Function1 {

    FrequencyLabelFormatter() {
        super(1);
    }


    @NonNull
    public final String formatFrequency(int index) {
        String frequency;
        // Example: index 4 gives "2.5", which with the unit formatter's "kHz" reads as 2.5 kHz;
        // indices 0 to 2 pair with Hz.
        switch (index) {
            case 0:
                frequency = "50";
                break;
            case 1:
                frequency = "150";
                break;
            case 2:
                frequency = "400";
                break;
            case 3:
                frequency = "1";
                break;
            case 4:
                frequency = "2.5";
                break;
            case 5:
                frequency = "6";
                break;
            case 6:
                frequency = "12";
                break;
            default:
                throw new IllegalStateException("Unknown index: " + index);
        }
        return frequency;

    }

    @Override
    public Object invoke(Object value) {
        return formatFrequency(
                ((Number) value).intValue()
        );
    }

    public static final FrequencyLabelFormatter instance = new FrequencyLabelFormatter();
}
