package app.factory;

import app.packages2.InstalledPackages;
import app.packages2.InstalledPackagesProvider;

import ej.a_2;
import fj.s_2;

final class InstalledPackagesSupplier extends s_2<InstalledPackages> implements a_2<InstalledPackages>
{
    public static final InstalledPackagesSupplier INSTANCE = new InstalledPackagesSupplier();

    InstalledPackagesSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read on each call, so it must be assigned before the first one.
     */
    @Override
    public final InstalledPackages d()
    {
        return new InstalledPackagesProvider(ServiceLocator.resolver).create();
    }
}
