/*
 * In-memory visibility flag, starting false, with a listener list that holds each instance once.
 */
package app.visibility;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VisibilityControllerImpl implements VisibilityController {
    private final ArrayList<VisibilityListener> listeners = new ArrayList<>();
    private boolean visible;

    @Override
    public void addListener(VisibilityListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(VisibilityListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setVisible(boolean visible) {
        // Setting the current value again returns before notifying, so listeners hear only real
        // changes. A listener that adds or removes listeners during the loop makes it throw
        // ConcurrentModificationException.
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        for (VisibilityController.VisibilityListener listener : this.listeners) {
            listener.onVisibilityChanged();
        }
    }
}
