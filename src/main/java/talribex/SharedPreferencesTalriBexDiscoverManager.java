/*
 * Stores the discovered flag as a boolean in the given preferences, reading it on every call and
 * writing true once it is marked.
 */
package talribex;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the flag under one key of a private preferences file.
 */
public final class SharedPreferencesTalriBexDiscoverManager implements TalriBexDiscoverManager {

    private static final String STORAGE_DISCOVERED_KEY = "discovered";

    private final SharedPreferences preferences;

    public SharedPreferencesTalriBexDiscoverManager(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    @Override
    public boolean isDiscovered() {
        // False until markDiscovered has run, because the key is absent before then.
        return preferences.getBoolean(STORAGE_DISCOVERED_KEY, false);
    }

    @Override
    public void markDiscovered() {
        // apply writes to disk in the background but updates the in-memory value at once, so
        // isDiscovered sees true right after.
        preferences.edit().putBoolean(STORAGE_DISCOVERED_KEY, true).apply();
    }
}
