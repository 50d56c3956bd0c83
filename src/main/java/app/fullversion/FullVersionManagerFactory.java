/*
 * Creates a PlayFullVersionManager from two dependencies taken from the global ServiceLocator
 * accessor; each call to create returns a new instance.
 */
package app.fullversion;

import app.factory.ServiceLocator;
import fullversion.FullVersionManager;
import fullversion.PlayFullVersionManager;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the full-version manager over the container's purchase store. No billing call is made
 * here; the first refresh connects.
 */
public final class FullVersionManagerFactory {

    @NotNull
    public final FullVersionManager create() {
        // The accessor must be initialised before create is called.
        return new PlayFullVersionManager(
                ServiceLocator.accessor.getPurchaseStore(),
                ServiceLocator.accessor.getAppConfig()
        );
    }
}
