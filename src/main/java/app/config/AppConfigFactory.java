package app.config;

import app.factory.ServiceLocator;
import app.remoteconfig.RemoteConfigProvider;

/**
 * Factory used to create all {@link AppConfig}.
 */
public final class AppConfigFactory {

    /**
     * Create the different sources and return the new {@link AppConfig} instance.
     */
    public AppConfig createConfig() {
        // The service locator companion fills all four provider dependencies.
        return new RemoteAppConfig(
                new RemoteConfigProvider(
                        ServiceLocator.accessor,
                        ServiceLocator.accessor,
                        ServiceLocator.accessor,
                        ServiceLocator.accessor
                ).createRepository()
        );
    }
}
