/*
 * Wires the config-backed YouTube product manager to the locator's app configuration. Each create
 * call builds a new manager and reads the locator at that moment.
 */
package app.youtubeproduct;

import app.factory.ServiceLocator;
import product.ConfigYoutubeProductManager;
import product.YoutubeProductManager;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the YouTube source availability over the remote config.
 */
public final class YoutubeProductManagerFactory {

    @NotNull
    public final YoutubeProductManager create() {
        return new ConfigYoutubeProductManager(ServiceLocator.accessor.getAppConfig());
    }
}
