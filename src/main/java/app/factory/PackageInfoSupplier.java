package app.factory;

import ej.a_2;
import fj.s_2;

import packageinfo.PackageInfo;
import packageinfo.PackageInfoFactory;

final class PackageInfoSupplier extends s_2<PackageInfo> implements a_2<PackageInfo>
{
    public static final PackageInfoSupplier INSTANCE = new PackageInfoSupplier();

    PackageInfoSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.resolver at call time; it has to be assigned before this runs.
     */
    @Override
    public final PackageInfo d()
    {
        return new PackageInfoFactory(ServiceLocator.resolver).create();
    }
}
