package app.context2;

/**
 * Transforms an int value; ContextBridgeFactory returns a ContextColorManager as the
 * implementation.
 */
public interface ColorManager {
    /**
     * The colour value of the given colour resource id.
     */
    int transform(int i);
}
