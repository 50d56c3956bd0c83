/*
 * Creates a new VisibilityControllerImpl, starting hidden, on each call.
 */
package app.visibility;

public final class VisibilityControllerFactory {
    public final VisibilityController create() {
        return new VisibilityControllerImpl();
    }
}
