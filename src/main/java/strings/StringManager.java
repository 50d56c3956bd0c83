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

    /**
     * The resource's text.
     */
    String getString(int stringRes);
}
