/*
 * Creates a new ActivityNavigator on each call, wired with the context, splash policy and download
 * launcher from the ServiceLocator.
 */
package app.navigation;

import app.factory.ServiceLocator;

public final class NavigatorFactory {

    public NavigationActions create() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new ActivityNavigator(
                accessor.getContext(),
                accessor.getSplashPolicy(),
                accessor.getDownloadLauncher()
        );
    }
}
