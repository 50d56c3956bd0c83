package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixrenor.IxreNorProvider;

final class IxreNorProviderSupplier extends Lambda<IxreNorProvider> implements Function0<IxreNorProvider>
{
    public static final IxreNorProviderSupplier INSTANCE = new IxreNorProviderSupplier();

    IxreNorProviderSupplier()
    {
        super(0);
    }

    /**
     * Constructs IxreNorProvider directly with ServiceLocator.accessor, which is read at call
     * time and must be set.
     */
    @Override
    public final IxreNorProvider invoke()
    {
        return new IxreNorProvider(ServiceLocator.accessor);
    }
}
