package app.factory;

import app.config.ConfigManager;

import ej.a_2;
import fj.s_2;

final class ConfigManagerSupplier extends s_2<ConfigManager> implements a_2<ConfigManager>
{
    public static final ConfigManagerSupplier INSTANCE = new ConfigManagerSupplier();

    ConfigManagerSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read at call time and passed twice; it must be assigned before
     * this runs.
     */
    @Override
    public final ConfigManager d()
    {
        return new ConfigManager(ServiceLocator.resolver, ServiceLocator.resolver);
    }
}
