/*
 * Builds a DefaultBadgeCounter from the installed packages, full version manager, rating manager
 * and app config that ServiceLocator.accessor supplies.
 */
package app.counter;

import app.factory.ServiceLocator;

public final class BadgeCounterFactory {
    public final BadgeCounter createCounter() {
        return new DefaultBadgeCounter(
                ServiceLocator.accessor.getInstalledPackages(),
                ServiceLocator.accessor.getFullVersionManager(),
                ServiceLocator.accessor.getRatingManager(),
                ServiceLocator.accessor.getAppConfig()
        );
    }
}
