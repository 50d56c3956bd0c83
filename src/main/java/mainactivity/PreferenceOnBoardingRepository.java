/*
 * Stores onboarding progress as two boolean flags in the given SharedPreferences, written
 * asynchronously with apply. markStarted and markFinished each set one flag to true, and nothing
 * here sets either back to false. isCompleted reads only the finished flag and defaults to false.
 */
package mainactivity;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the onboarding state in a private preferences file: whether it was started and whether it
 * was finished. Only finishing makes it completed.
 */
public final class PreferenceOnBoardingRepository implements OnBoardingRepository {

    /**
     * Name of the preferences file this repository expects.
     */
    public static final PreferencesName preferencesName = new PreferencesName();

    private static final String KEY_STARTED = "on_boarding_started";
    private static final String KEY_COMPLETED = "on_boarding_completed";

    private final SharedPreferences preferences;

    public PreferenceOnBoardingRepository(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    @Override
    public boolean isCompleted() {
        // Stays false until markFinished has run against this preferences file, whatever
        // markStarted did.
        return preferences.getBoolean(KEY_COMPLETED, false);
    }

    @Override
    public void markStarted() {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees true.
        preferences.edit().putBoolean(KEY_STARTED, true).apply();
    }

    @Override
    public void markFinished() {
        preferences.edit().putBoolean(KEY_COMPLETED, true).apply();
    }

    public static final class PreferencesName {

        private PreferencesName() {
        }

        public String getName() {
            return "OnBoardingRepository";
        }
    }
}
