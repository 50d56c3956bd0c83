package app.factory;

import ej.a_2;
import fj.s_2;

import installation.InstallationId;
import installation.InstallationIdFactory;

final class InstallationIdSupplier extends s_2<InstallationId> implements a_2<InstallationId>
{
    public static final InstallationIdSupplier INSTANCE = new InstallationIdSupplier();

    InstallationIdSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read when this runs, so it must be assigned first.
     */
    @Override
    public final InstallationId d()
    {
        return new InstallationIdFactory(ServiceLocator.resolver).create();
    }
}
