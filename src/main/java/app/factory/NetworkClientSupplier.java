package app.factory;

import app.network.NetworkClient;
import app.network.NetworkClientFactory;

import ej.a_2;
import fj.s_2;

final class NetworkClientSupplier extends s_2<NetworkClient> implements a_2<NetworkClient>
{
    public static final NetworkClientSupplier INSTANCE = new NetworkClientSupplier();

    NetworkClientSupplier()
    {
        super(0);
    }

    /**
     * Builds a new NetworkClientFactory per call; whether clients are shared is decided by create.
     */
    @Override
    public final NetworkClient d()
    {
        return new NetworkClientFactory().create();
    }
}
