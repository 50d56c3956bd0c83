/*
 * Kotlin one-argument function giving the unit for a band index: Hz for 0 to 2, kHz for 3 to 6;
 * any other index throws IllegalStateException.
 */
package equalizer;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FrequencyUnitFormatter extends Lambda implements Function1 {

    FrequencyUnitFormatter() {
        super(1);
    }


    @NonNull
    public final String formatUnit(int index) {
        String unit;
        switch (index) {
            case 0:
            case 1:
            case 2:
                unit = "Hz";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                unit = "kHz";
                break;
            default:
                throw new IllegalStateException("Unknown index: " + index);
        }
        return unit;
    }

    @Override
    public Object invoke(Object value) {
        return formatUnit(
                ((Number) value).intValue()
        );
    }

    public static final FrequencyUnitFormatter instance = new FrequencyUnitFormatter();
}
