/*
 * Builds SettingsImpl instances over a private SharedPreferences file named by
 * SettingsImpl.PREFERENCES, each paired with the version manager that VersionProvider supplies.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import context.ContextProvider;
import app.settings.impl.SettingsImpl;
import version.VersionProvider;

public final class SettingsProviderImpl {
    private final ContextProvider contextProvider;
    private final VersionProvider versionProvider;

    public SettingsProviderImpl(
            ContextProvider contextProvider,
            VersionProvider versionProvider
    ) {
        this.contextProvider = contextProvider;
        this.versionProvider = versionProvider;
    }

    private SharedPreferences getPreferences() {
        // Looked up on every call. MODE_PRIVATE restricts the file to this app.
        return contextProvider.getContext().getSharedPreferences(
                SettingsImpl.PREFERENCES.getName(),
                Context.MODE_PRIVATE
        );
    }

    /**
     * Each call returns a new SettingsImpl, reading the preferences and the version manager at
     * that moment.
     */
    public UpdateManager createSettings() {
        return new SettingsImpl(
                getPreferences(),
                versionProvider.getVersionManager()
        );
    }
}
