/*
 * Builds a new PlayerStateImpl on every create call from six managers fetched from
 * ServiceLocator.accessor; nothing is cached, so each caller gets its own listeners and flags.
 */
package player;

import androidx.annotation.NonNull;

import app.factory.ServiceLocator;

public final class PlayerStateFactory {

    @NonNull
    public PlayerState create() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new PlayerStateImpl(
                accessor.getAnalyticsEventManager(),
                accessor.getDownloadManager(),
                accessor.getNetworkConnectionManager(),
                accessor.getAppConfig(),
                accessor.getSessionManager(),
                accessor.getYoutubeProductManager());
    }
}
