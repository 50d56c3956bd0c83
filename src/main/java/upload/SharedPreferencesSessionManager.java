/*
 * Counts sessions by reading the stored count once per instance and, on the first clear, writing
 * that count plus one for the next process. The value read is never updated, so this process keeps
 * the count it started with.
 */
package upload;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the number of recorded sessions in SharedPreferences. The stored value is read once, on
 * first use, and cached for the process.
 */
public final class SharedPreferencesSessionManager implements SessionManager {

    private static final String STORAGE_SESSION_COUNT_KEY = "session_count";

    private final SharedPreferences preferences;
    private boolean loaded;
    private int sessionCount;
    /**
     * Guards clear so that only its first call writes.
     */
    private boolean recorded;

    public SharedPreferencesSessionManager(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // A negative stored value reads as 0.
        sessionCount = Math.max(0, preferences.getInt(STORAGE_SESSION_COUNT_KEY, 0));
    }

    @Override
    public int getSessionCount() {
        load();
        return sessionCount;
    }

    @Override
    public void clear() {
        // Loads first, so the count of this process is the one stored before the write below.
        load();
        if (recorded) {
            return;
        }
        recorded = true;
        // For example, a stored 2 reads as 2 in this process and is written as 3, which the next
        // process reports.
        preferences.edit().putInt(STORAGE_SESSION_COUNT_KEY, sessionCount + 1).apply();
    }
}
