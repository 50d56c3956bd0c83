package app.factory;

import app.sync.SyncManager;
import app.sync.SyncManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SyncManagerSupplier extends Lambda<SyncManager> implements Function0<SyncManager>
{
    public static final SyncManagerSupplier INSTANCE = new SyncManagerSupplier();

    SyncManagerSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.accessor at call time; it must be set before this runs.
     */
    @Override
    public final SyncManager invoke()
    {
        return new SyncManagerFactory(ServiceLocator.accessor).create();
    }
}
