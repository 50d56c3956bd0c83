/*
 * Contract for connectivity state and change notification; ConnectivityNetworkConnectionManager
 * implements it over the system ConnectivityManager.
 */
package network;

/**
 * Tells whether the device has a connected network and notifies listeners, on the main thread,
 * each time that state changes between connected and disconnected.
 */
public interface NetworkConnectionManager {

    /**
     * Read at call time, so it may already differ from the state behind the last notification.
     */
    boolean isConnected();

    /**
     * Adding the same listener twice has no effect. The system is only watched while at least one
     * listener is registered.
     */
    void addListener(Listener listener);

    void removeListener(Listener listener);

    public interface Listener {
        /**
         * Called after the connected state changed; read {@link #isConnected()} for the new value.
         */
        void onNetworkChanged();
    }
}
