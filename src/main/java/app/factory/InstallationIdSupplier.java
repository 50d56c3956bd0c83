/*
 * Supplies an InstallationId on demand, with a new InstallationIdFactory built around the shared
 * ServiceLocator.accessor on each invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import installation.InstallationId;
import installation.InstallationIdFactory;

final class InstallationIdSupplier extends Lambda<InstallationId> implements Function0<InstallationId>
{
    public static final InstallationIdSupplier INSTANCE = new InstallationIdSupplier();

    InstallationIdSupplier()
    {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }

    /**
     * ServiceLocator.accessor is read when this runs, so it must be assigned first.
     */
    @Override
    public final InstallationId invoke()
    {
        return new InstallationIdFactory(ServiceLocator.accessor).create();
    }
}
