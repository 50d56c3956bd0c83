/*
 * Each create() call returns a new ThemeProviderImpl, built from three services on
 * ServiceLocator.accessor.
 */
package theme;

import app.factory.ServiceLocator;

public final class ThemeProviderFactory {

    public final ThemeManager create() {
        return new ThemeProviderImpl(
                ServiceLocator.accessor.getCapabilityChecker(),
                ServiceLocator.accessor.getColorManager(),
                ServiceLocator.accessor.getThemeSelectionManager()
        );
    }
}
