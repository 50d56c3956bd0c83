/*
 * Watches connectivity on behalf of listeners. addListener registers one NetworkCallback for
 * internet-capable networks, recording the current state first. The callback's onAvailable and
 * onLost post checkState to the main thread. checkState compares isConnected with lastConnected
 * and notifies a snapshot of the listeners only when the value flipped. Removing the last listener
 * unregisters and clears networkCallback, which also makes checks already posted return early.
 * isConnected asks ConnectivityManager on every call and caches nothing.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the state from the system ConnectivityManager; it makes no network request itself. A
 * network callback is registered with the first listener and unregistered with the last one, so
 * nothing is registered at construction.
 */
public final class ConnectivityNetworkConnectionManager implements NetworkConnectionManager {

    private final Context context;
    private final Handler mainHandler;
    /**
     * An ordered list with no duplicates, since addListener skips a listener already present.
     */
    private final ArrayList<NetworkConnectionManager.Listener> listeners;
    /**
     * Non-null exactly while a callback is registered; checkState uses it as its flag for whether
     * watching is on.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    // The state listeners were last told about; only a change of it is reported.
    private boolean lastConnected;

    public ConnectivityNetworkConnectionManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Bound to the main looper, so checks run there whatever thread constructed the manager.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listeners = new ArrayList<>();
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isConnected() {
        final ConnectivityManager connectivityManager = getConnectivityManager();
        // No connectivity service means the state is reported as disconnected.
        if (connectivityManager == null) {
            return false;
        }
        try {
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo gives null when no network is active, and that counts as
            // disconnected.
            return networkInfo != null && networkInfo.isConnected();
        } catch (SecurityException e) {
            // Without the ACCESS_NETWORK_STATE permission the state cannot be read. It is then
            // treated as connected, so callers still try and handle a failed request themselves.
            return true;
        }
    }

    @Override
    public void addListener(NetworkConnectionManager.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // If an earlier registration failed, networkCallback is still null, so each new listener
        // retries the registration.
        if (networkCallback == null) {
            registerCallback();
        }
    }

    @Override
    public void removeListener(NetworkConnectionManager.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
        // Removing an unknown listener changes nothing. While others remain, the callback is kept.
        // When none remain and nothing is registered, unregisterCallback returns early.
        if (listeners.isEmpty()) {
            unregisterCallback();
        }
    }

    private void registerCallback() {
        final ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            return;
        }
        // Reset at every registration, so a value from an earlier watching period is never
        // compared against.
        lastConnected = isConnected();
        final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                postStateCheck();
            }

            @Override
            public void onLost(Network network) {
                postStateCheck();
            }
        };
        // Only networks with the internet capability trigger the callback.
        final NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        try {
            connectivityManager.registerNetworkCallback(networkRequest, callback);
            // Stored only after registration succeeded, so a failure leaves nothing registered and
            // the next addListener tries again.
            networkCallback = callback;
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE no change can be observed; listeners are never called.
        }
    }

    private void unregisterCallback() {
        final ConnectivityManager.NetworkCallback callback = networkCallback;
        if (callback == null) {
            return;
        }
        // Cleared first, so checks already posted are dropped even when the service is missing
        // below.
        networkCallback = null;
        final ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException e) {
            // Already unregistered.
        }
    }

    /**
     * System callbacks arrive on a binder thread; the check and the listeners run on the main
     * thread. The callback fires for the networks present at registration too; those calls find
     * the state unchanged and notify nobody.
     */
    private void postStateCheck() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                checkState();
            }
        });
    }

    private void checkState() {
        // A check posted before the last listener left is dropped.
        if (networkCallback == null) {
            return;
        }
        // Example: lastConnected is true and a lost network leaves none active, so connected is
        // false and listeners are told once. A second onLost then finds false equal to false and
        // tells nobody.
        final boolean connected = isConnected();
        if (connected == lastConnected) {
            return;
        }
        lastConnected = connected;
        // A copy, so a listener may remove itself while being notified.
        for (NetworkConnectionManager.Listener listener : new ArrayList<>(listeners)) {
            listener.onNetworkChanged();
        }
    }
}
