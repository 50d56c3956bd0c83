package app.factory;

import app.preference.PreferenceStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreferenceStoreSupplier extends Lambda<PreferenceStore> implements Function0<PreferenceStore>
{
    public static final PreferenceStoreSupplier INSTANCE = new PreferenceStoreSupplier();

    PreferenceStoreSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.accessor is read at call time and passed twice, so it must be set first.
     */
    @Override
    public final PreferenceStore invoke()
    {
        return new PreferenceStore(ServiceLocator.accessor, ServiceLocator.accessor);
    }
}
