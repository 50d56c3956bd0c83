/*
 * Single accessor for the NetworkConnectionManager that callers register their listeners on.
 */
package network;

/**
 * Supplies the shared NetworkConnectionManager.
 */
public interface NetworkConnectionProvider {
    NetworkConnectionManager getNetworkConnectionManager();
}
