package app.fullversion;

import app.factory.ServiceLocator;
import billing.PlayBillingManager;
import fullversion.FullVersionManager;
import fullversion.PlayFullVersionManager;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the full-version manager over its own Play Billing client. No billing call is made here;
 * the first refresh or purchase connects.
 */
public final class FullVersionManagerFactory {

    @NotNull
    public final FullVersionManager create() {
        return new PlayFullVersionManager(
                new PlayBillingManager(ServiceLocator.accessor.getContext()),
                ServiceLocator.accessor.getAppConfig(),
                ServiceLocator.accessor.getScheduler()
        );
    }
}
