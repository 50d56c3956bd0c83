/*
 * Each create call builds a new MainStyleViewManager around the style provider that ServiceLocator
 * holds.
 */
package app.style2;

import app.factory.ServiceLocator;

/**
 * Wraps the locator's style provider, so the style cards are loaded once and shared.
 */
public final class StyleViewManagerFactory {

    public StyleViewManager create() {
        return new MainStyleViewManager(ServiceLocator.accessor.getStyleProvider());
    }
}
