/*
 * Creates a ConnectivityNetworkConnectionManager bound to the application context.
 */
package network;

import app.factory.ServiceLocator;

/**
 * Builds the manager over the application context.
 */
public final class NetworkConnectionManagerFactory {

    /**
     * Each call returns a new manager with its own listener list, so the locator keeps one.
     */
    public NetworkConnectionManager create() {
        // The application context is passed, so the manager never keeps hold of an activity.
        return new ConnectivityNetworkConnectionManager(
                ServiceLocator.accessor.getContext().getApplicationContext()
        );
    }
}
