/*
 * Holds the bottom bar's visibility flag and notifies listeners in the order they were added. A
 * listener must not add or remove listeners while being notified, because the list's iterator
 * would fail.
 */
package player.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObservableVisibility implements BottomBarVisibility {
    private final ArrayList<BottomBarVisibility.VisibilityListener> listeners;
    /**
     * Starts false, so the bar begins not visible.
     */
    private boolean visible;

    public ObservableVisibility() {
        listeners = new ArrayList();
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void toggle() {
        // Flipping always changes the value, so toggle notifies every listener on each call.
        visible = !visible;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            BottomBarVisibility.VisibilityListener listener = (BottomBarVisibility.VisibilityListener)iterator.next();
            listener.onVisibilityChanged();
        }

    }

    @Override
    public void setVisible(boolean visible) {
        // Setting the value it already has does nothing and notifies no one.
        if (this.visible == visible) {
            return;
        }

        this.visible = visible;
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged();
        }
    }

    @Override
    public void addListener(BottomBarVisibility.VisibilityListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A listener already present, compared by equals, is not added twice, so each is notified
        // once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    @Override
    public void removeListener(BottomBarVisibility.VisibilityListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }
}
