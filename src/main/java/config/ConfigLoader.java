package config;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import function.Provider;

/**
 * Provider given to the lazy holder; get() asks the ServiceLocator for the current AppConfig.
 */
final class ConfigLoader implements Provider<AppConfig> {

    public static final ConfigLoader INSTANCE = new ConfigLoader();

    ConfigLoader() {
    }

    @Override
    public AppConfig get() {
        return ServiceLocator.INSTANCE.getAppConfig();
    }
}
