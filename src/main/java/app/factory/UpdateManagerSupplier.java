package app.factory;

import app.settings.SettingsProviderImpl;
import app.settings.UpdateManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpdateManagerSupplier extends Lambda<UpdateManager> implements Function0<UpdateManager>
{
    public static final UpdateManagerSupplier INSTANCE = new UpdateManagerSupplier();

    UpdateManagerSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.accessor is read at call time and passed twice, so it must be set before this
     * runs.
     */
    @Override
    public final UpdateManager invoke()
    {
        return new SettingsProviderImpl(ServiceLocator.accessor, ServiceLocator.accessor).createSettings();
    }
}
