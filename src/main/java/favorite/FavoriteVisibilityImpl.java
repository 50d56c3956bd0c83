/*
 * Holds the visibility flag in memory, starting hidden, and notifies registered listeners only
 * when show or hide actually flips it.
 */
package favorite;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FavoriteVisibilityImpl implements FavoriteVisibility {
    private final ArrayList<FavoriteVisibility.VisibilityListener> listeners = new ArrayList();
    private boolean visible;

    private final void notifyListeners() {
        for (FavoriteVisibility.VisibilityListener listener : this.listeners) {
            listener.onVisibilityChanged();
        }

    }

    public void hide() {
        // Calling hide while already hidden returns without notifying; show behaves the same way
        // in reverse.
        if (this.visible) {
            this.visible = false;
            this.notifyListeners();
        }
    }

    public void show() {
        if (!this.visible) {
            this.visible = true;
            this.notifyListeners();
        }

    }

    public void addListener(FavoriteVisibility.VisibilityListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Adding the same listener twice keeps one entry, so it is notified once per change.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    public boolean isVisible() {
        return this.visible;
    }

    public void removeListener(FavoriteVisibility.VisibilityListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Removing a listener that was never added leaves the list unchanged.
        this.listeners.remove(listener);
    }
}
