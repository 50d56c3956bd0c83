/*
 * Builds a new CounterImpl on each create call from the four shared services held by
 * ServiceLocator.accessor.
 */
package counter;

import app.factory.ServiceLocator;

public final class CounterFactory {
    public final Counter create() {
        return new CounterImpl(ServiceLocator.accessor.getInstalledPackages(),
                ServiceLocator.accessor.getFullVersionManager(),
                ServiceLocator.accessor.getRatingManager(),
                ServiceLocator.accessor.getAppConfig());
    }
}
