/*
 * Base class that keeps one broadcast receiver registered on the application context while it is
 * enabled or has listeners, and unregisters it when neither holds. notifyListeners fans values out
 * to those listeners. Subclasses implement onReceive and use callback and the listeners set.
 * Registration is re-checked only inside setEnabled.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.listener.StateUpdatedListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import common.ContextUtils;
import common.ReceiverCallback;

public abstract class ReceiverRegistry {

    /**
     * A raw set: notifyListeners casts each entry to StateUpdatedListener, so an entry of another
     * type fails there.
     */
    protected final Set listeners;
    protected final ReceiverCallback callback;
    private final Context context;
    private final IntentFilter filter;
    private ReceiverImpl receiver;
    private volatile boolean enabled;

    protected ReceiverRegistry(final ReceiverCallback callback, final IntentFilter filter, final Context context) {
        super();
        listeners = new HashSet();
        this.receiver = null;
        this.enabled = false;
        this.callback = callback;
        this.filter = filter;
        this.context = ContextUtils.applicationContext(context);
    }

    // The receiver stays registered while enabled or while anyone listens.
    private void updateRegistration() {
        if ((this.enabled || !this.listeners.isEmpty()) && this.receiver == null) {
            final ReceiverImpl receiver = this.receiver = new ReceiverImpl(this, null);
            this.context.registerReceiver(receiver, this.filter);
        }
        if (!this.enabled && this.listeners.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    protected abstract void onReceive(final Context p0, final Intent p1);

    public final synchronized void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        this.updateRegistration();
    }

    public final synchronized void notifyListeners(final Object o) {
        // Iterates a copy, so a listener that changes the set during a callback does not disturb
        // the loop.
        final Iterator<StateUpdatedListener> iterator = new HashSet<StateUpdatedListener>((Set<? extends StateUpdatedListener>)this.listeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStateUpdate(o);
        }
    }

    public final synchronized boolean isRegistered() {
        return this.receiver != null;
    }
}
