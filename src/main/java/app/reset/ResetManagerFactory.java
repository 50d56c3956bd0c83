/*
 * Builds a new ClearUserDataManager on each createManager call from the history manager, music
 * repository and app config that ServiceLocator.accessor returns.
 */
package app.reset;

import app.factory.ServiceLocator;
import reset.ResetManager;

public final class ResetManagerFactory {
    public final ResetManager createManager() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new ClearUserDataManager(accessor.getHistoryManager(), accessor.getMusicRepository(), accessor.getAppConfig());
    }
}
