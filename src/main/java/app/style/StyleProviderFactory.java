/*
 * Creates a style provider from the locator's asset reader, music repository and thumbnail
 * manager.
 */
package app.style;

import app.factory.ServiceLocator;

public final class StyleProviderFactory {

    public StyleProvider createStyleProvider() {
        final ServiceLocator.Accessor serviceLocator = ServiceLocator.accessor;
        return new StyleProviderImpl(
                serviceLocator.getAssetReader(),
                serviceLocator.getMusicRepository(),
                serviceLocator.getThumbnailManager()
        );
    }
}
