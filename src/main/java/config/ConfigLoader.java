package config;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import kotlin.jvm.functions.Function0;

/**
 * Function0 given to the lazy holder; get() asks the ServiceLocator for the current AppConfig.
 */
final class ConfigLoader implements Function0<AppConfig> {

    public static final ConfigLoader INSTANCE = new ConfigLoader();

    ConfigLoader() {
    }

    @Override
    public AppConfig invoke() {
        return ServiceLocator.accessor.getAppConfig();
    }
}
