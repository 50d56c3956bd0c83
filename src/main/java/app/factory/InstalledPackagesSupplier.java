package app.factory;

import app.packages2.InstalledPackages;
import app.packages2.InstalledPackagesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstalledPackagesSupplier extends Lambda<InstalledPackages> implements Function0<InstalledPackages>
{
    public static final InstalledPackagesSupplier INSTANCE = new InstalledPackagesSupplier();

    InstalledPackagesSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.accessor is read on each call, so it must be assigned before the first one.
     */
    @Override
    public final InstalledPackages invoke()
    {
        return new InstalledPackagesProvider(ServiceLocator.accessor).create();
    }
}
