package app.factory;

import app.config.ConfigManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigManagerSupplier extends Lambda<ConfigManager> implements Function0<ConfigManager>
{
    public static final ConfigManagerSupplier INSTANCE = new ConfigManagerSupplier();

    ConfigManagerSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.accessor is read at call time and passed twice; it must be assigned before
     * this runs.
     */
    @Override
    public final ConfigManager invoke()
    {
        return new ConfigManager(ServiceLocator.accessor, ServiceLocator.accessor);
    }
}
