package app.factory;

import app.settings.SettingsProviderImpl;
import app.settings.UpdateManager;

import ej.a_2;
import fj.s_2;

final class UpdateManagerSupplier extends s_2<UpdateManager> implements a_2<UpdateManager>
{
    public static final UpdateManagerSupplier INSTANCE = new UpdateManagerSupplier();

    UpdateManagerSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read at call time and passed twice, so it must be set before this
     * runs.
     */
    @Override
    public final UpdateManager d()
    {
        return new SettingsProviderImpl(ServiceLocator.resolver, ServiceLocator.resolver).createSettings();
    }
}
