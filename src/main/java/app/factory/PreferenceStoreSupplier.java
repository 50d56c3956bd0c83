package app.factory;

import app.preference.PreferenceStore;

import ej.a_2;
import fj.s_2;

final class PreferenceStoreSupplier extends s_2<PreferenceStore> implements a_2<PreferenceStore>
{
    public static final PreferenceStoreSupplier INSTANCE = new PreferenceStoreSupplier();

    PreferenceStoreSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read at call time and passed twice, so it must be set first.
     */
    @Override
    public final PreferenceStore d()
    {
        return new PreferenceStore(ServiceLocator.resolver, ServiceLocator.resolver);
    }
}
