package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import packageinfo.PackageInfo;
import packageinfo.PackageInfoFactory;

final class PackageInfoSupplier extends Lambda<PackageInfo> implements Function0<PackageInfo>
{
    public static final PackageInfoSupplier INSTANCE = new PackageInfoSupplier();

    PackageInfoSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.accessor at call time; it has to be assigned before this runs.
     */
    @Override
    public final PackageInfo invoke()
    {
        return new PackageInfoFactory(ServiceLocator.accessor).create();
    }
}
