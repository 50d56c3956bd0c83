/*
 * Builds an AudioPlayerServiceLauncher bound to the context held by the ServiceLocator accessor,
 * creating a new launcher on each call.
 */
package player2;

import app.factory.ServiceLocator;

public final class ServiceLauncherFactory {

    public final ServiceLauncher createLauncher() {
        return new AudioPlayerServiceLauncher(
                ServiceLocator.accessor.getContext()
        );
    }
}
