package app.context2;

/**
 * Transforms an int value; ContextBridgeFactory returns a ContextColorManager as the
 * implementation.
 */
public interface ColorManager {
    int transform(int i);
}
