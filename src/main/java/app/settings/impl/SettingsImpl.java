/*
 * Upgrade detection backed by SharedPreferences. hasAppJustUpgradedOrReinstalled works out its
 * answer once per instance. It compares the stored last version code with VersionManager's current
 * code, writes the current code when they differ, and caches the result. Preferences only holds
 * the name of a preferences file.
 */
package app.settings.impl;

import android.content.SharedPreferences;

import app.settings.UpdateManager;
import version.VersionManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the version code of the last run in the "Settings" preferences. The first call compares
 * it with the installed version, saves the installed one and remembers the answer.
 */
public final class SettingsImpl implements UpdateManager {

    public static final Preferences PREFERENCES = new Preferences("Settings");

    private static final String KEY_LAST_VERSION_CODE = "last_version_code";

    private final SharedPreferences preferences;
    private final VersionManager versionManager;
    /**
     * Null until the first call. A boxed Boolean is used so that null can mean "not yet computed".
     */
    private Boolean justUpgradedOrReinstalled;

    public SettingsImpl(@NotNull SharedPreferences preferences, @NotNull VersionManager versionManager) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(versionManager, "versionManager");
        this.preferences = preferences;
        this.versionManager = versionManager;
    }

    @Override
    public boolean hasAppJustUpgradedOrReinstalled() {
        if (this.justUpgradedOrReinstalled == null) {
            long current = this.versionManager.getVersionCode();
            // contains is checked separately, so a missing key counts as new without relying on
            // the -1 default of getLong.
            boolean saved = this.preferences.contains(KEY_LAST_VERSION_CODE);
            long last = this.preferences.getLong(KEY_LAST_VERSION_CODE, -1L);
            this.justUpgradedOrReinstalled = !saved || last != current;
            // The code is written only when the versions differ, so a run on the same version
            // leaves preferences untouched. apply saves in the background, and the cached field
            // keeps this instance answering true.
            if (this.justUpgradedOrReinstalled) {
                this.preferences.edit().putLong(KEY_LAST_VERSION_CODE, current).apply();
            }
        }
        return this.justUpgradedOrReinstalled;
    }

    /**
     * Name of a preferences file.
     */
    public static final class Preferences {

        private final String name;

        Preferences(String name) {
            this.name = name;
        }

        @NotNull
        public String getName() {
            return this.name;
        }
    }
}
