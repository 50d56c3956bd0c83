/*
 * Supplies a VersionManager, typed from the version package, by building a VersionManagerFactory
 * from app.version around ServiceLocator.accessor and calling create on each invoke.
 */
package app.factory;

import version.VersionManager;
import app.version.VersionManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VersionManagerSupplier extends Lambda<VersionManager> implements Function0<VersionManager>
{
    public static final VersionManagerSupplier INSTANCE = new VersionManagerSupplier();

    VersionManagerSupplier()
    {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }

    /**
     * ServiceLocator.accessor is read when this runs, so it must be set beforehand.
     */
    @Override
    public final VersionManager invoke()
    {
        return new VersionManagerFactory(ServiceLocator.accessor).create();
    }
}
