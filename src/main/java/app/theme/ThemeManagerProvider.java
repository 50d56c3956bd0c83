/*
 * Each call builds a new SharedPreferencesThemeManager over the private ThemeSelectionManager
 * preferences file of the ServiceLocator's context. Separate instances share that file but not
 * their listeners or their cached selection.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

public final class ThemeManagerProvider {
    private SharedPreferences getSharedPreferences() {
        return ServiceLocator.accessor.getContext().getSharedPreferences(
                "ThemeSelectionManager",
                Context.MODE_PRIVATE
        );
    }

    public ThemeManager getThemeManager() {
        return new SharedPreferencesThemeManager(getSharedPreferences());
    }
}
