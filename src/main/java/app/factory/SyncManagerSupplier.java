package app.factory;

import app.sync.SyncManager;
import app.sync.SyncManagerFactory;

import ej.a_2;
import fj.s_2;

final class SyncManagerSupplier extends s_2<SyncManager> implements a_2<SyncManager>
{
    public static final SyncManagerSupplier INSTANCE = new SyncManagerSupplier();

    SyncManagerSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.resolver at call time; it must be set before this runs.
     */
    @Override
    public final SyncManager d()
    {
        return new SyncManagerFactory(ServiceLocator.resolver).create();
    }
}
