package strings;

import kotlin.Lazy;

/**
 * Resolves string resources to text.
 */
public interface StringManager {
    /**
     * The resource's text with the given value put in its placeholder.
     */
    String getString(int stringRes, String stringToInject);

    /**
     * The resource's text, resolved on the first read of the returned Lazy.
     */
    Lazy<String> getLazyString(int stringRes);

    String getString(int stringRes);

    /**
     * Same as {@link #getString(int, String)}, under the name some callers use.
     */
    default String format(int stringRes, String stringToInject) {
        return getString(stringRes, stringToInject);
    }

    /**
     * Same as {@link #getString(int, String)}, under the name some callers use.
     */
    default String formatString(int stringRes, String stringToInject) {
        return getString(stringRes, stringToInject);
    }
}
