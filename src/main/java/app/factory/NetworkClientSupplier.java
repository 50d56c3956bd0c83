/*
 * Returns a NetworkClient from a zero-argument invoke that builds NetworkClientFactory and calls
 * create on each call.
 */
package app.factory;

import app.network.NetworkClient;
import app.network.NetworkClientFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkClientSupplier extends Lambda<NetworkClient> implements Function0<NetworkClient>
{
    public static final NetworkClientSupplier INSTANCE = new NetworkClientSupplier();

    NetworkClientSupplier()
    {
        super(0);
    }

    @Override
    public final NetworkClient invoke()
    {
        // The supplier stores no client between calls.
        return new NetworkClientFactory().create();
    }
}
