package app.factory;

import app.version.VersionManager;
import app.version.VersionManagerFactory;

import ej.a_2;
import fj.s_2;

final class VersionManagerSupplier extends s_2<VersionManager> implements a_2<VersionManager>
{
    public static final VersionManagerSupplier INSTANCE = new VersionManagerSupplier();

    VersionManagerSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read when this runs, so it must be set beforehand.
     */
    @Override
    public final VersionManager d()
    {
        return new VersionManagerFactory(ServiceLocator.resolver).create();
    }
}
