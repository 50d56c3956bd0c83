package app.factory;

import ej.a_2;
import fj.s_2;

import ixrenor.IxreNorProvider;

final class IxreNorProviderSupplier extends s_2<IxreNorProvider> implements a_2<IxreNorProvider>
{
    public static final IxreNorProviderSupplier INSTANCE = new IxreNorProviderSupplier();

    IxreNorProviderSupplier()
    {
        super(0);
    }

    /**
     * Constructs IxreNorProvider directly with ServiceLocator.resolver, which is read at call
     * time and must be set.
     */
    @Override
    public final IxreNorProvider d()
    {
        return new IxreNorProvider(ServiceLocator.resolver);
    }
}
