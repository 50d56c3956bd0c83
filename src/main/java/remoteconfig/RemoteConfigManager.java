/*
 * Front for app code that forwards typed lookups to a RemoteConfigProvider and starts that
 * provider once. setDefaults asks UpdateManager whether the app was just upgraded or reinstalled,
 * so the provider resets its stored config only in that case. This class keeps its own status and
 * sets it to INITIALIZED when the provider reports. At that point the result goes to every
 * listener registered so far.
 */
package remoteconfig;

import app.remoteconfig.RemoteConfigDefaults;
import app.remoteconfig.RemoteConfigSource;

import app.settings.UpdateManager;

import java.util.ArrayList;

/**
 * Calling {@link #getString}, {@link #getBoolean} prior {@link #setFetchResult} was called will crash the app
 */
public final class RemoteConfigManager implements RemoteConfigSource {

    private final UpdateManager updateManager;
    private final RemoteConfigProvider remoteConfigProvider;

    public RemoteConfigManager(
            UpdateManager updateManager,
            RemoteConfigProvider remoteConfigProvider) {
        this.updateManager = updateManager;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public String getString(String key) {
        return remoteConfigProvider.getString(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return remoteConfigProvider.getBoolean(key);
    }

    @Override
    public long getLong(String key) {
        return remoteConfigProvider.getLong(key);
    }

    /**
     * addFetchListener skips duplicates, and a listener added after the result has arrived is
     * never called back.
     */
    private final ArrayList<RemoteConfigFetchListener> listeners = new ArrayList<>();

    /**
     * Call this method at the start of your apps. You might update values of the default using the
     * remote config.
     */
    @Override
    public void setDefaults(RemoteConfigDefaults remoteConfigDefault) {
        // Only the first call starts the provider; later calls return without effect.
        if (status != RemoteConfigInitStatus.IDLE) return;

        status = RemoteConfigInitStatus.INITIALIZING;

        boolean shouldResetBeforeFetch = updateManager.hasAppJustUpgradedOrReinstalled();
        remoteConfigProvider.initialize(shouldResetBeforeFetch, remoteConfigDefault, createInitCallback());
    }

    @Override
    public RemoteConfigInitStatus getInitStatus() {
        return status;
    }

    @Override
    public void addFetchListener(RemoteConfigFetchListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * The callback sets status before notifying, so a listener that reads getInitStatus sees
     * INITIALIZED.
     */
    private RemoteConfigFetchListener createInitCallback() {
        return dispatchReason -> {
            status = RemoteConfigInitStatus.INITIALIZED;
            for (RemoteConfigFetchListener listener : listeners) {
                listener.onFetchResult(dispatchReason);
            }
        };
    }

    private RemoteConfigInitStatus status = RemoteConfigInitStatus.IDLE;
}
