package app.factory;

import app.mainactivity.list.MainListProvider;
import app.mainactivity.list.MainListProviderFactory;

import ej.a_2;
import fj.s_2;

final class MainListProviderSupplier extends s_2<MainListProvider> implements a_2<MainListProvider>
{
    public static final MainListProviderSupplier INSTANCE = new MainListProviderSupplier();

    MainListProviderSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new MainListProviderFactory; whether providers are shared depends on
     * createMainActivityList.
     */
    @Override
    public final MainListProvider d()
    {
        return new MainListProviderFactory().createMainActivityList();
    }
}
