package app.context2;

/**
 * Transforms an int value; ContextBridgeFactory returns a ContextColorManager as the
 * implementation.
 */
public interface ColorManager {
    int transform(int i);

    /**
     * Same as {@link #transform(int)}, under the name some callers use: the colour of a colour
     * resource id.
     */
    default int getColor(int colorRes) {
        return transform(colorRes);
    }
}
