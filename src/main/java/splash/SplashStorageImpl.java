/*
 * Keeps the last splash display time in SharedPreferences, reading it once on first access and
 * caching it in memory; -1 means no stored display yet.
 */
package splash;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class SplashStorageImpl implements SplashStorage {

    public static final class Companion {

        private Companion() {
        }

        public final String getTag() {
            return SplashStorageImpl.TAG;
        }
    }

    public static final Companion Companion = new Companion();
    /**
     * Also used as the preferences file name by SplashFactory; renaming it loses the stored time.
     */
    private static final String TAG = "StoreSplashStorage";
    @NonNull
    private final SharedPreferences sharedPreferences;
    private boolean loaded;
    private long lastDisplayed = -1;

    public SplashStorageImpl(
            @NonNull final SharedPreferences sharedPreferences
    ) {
        this.sharedPreferences = sharedPreferences;
    }

    private void load() {
        if (loaded) {
            return;
        }

        // The field's current value, -1 before any load, is the default when the key is absent.
        lastDisplayed = sharedPreferences.getLong("last-store-splash-display-timestamp", lastDisplayed);
        loaded = true;
    }

    @Override
    public void setLastDisplayed(long epoch) {
        // Marks the cache loaded so later reads use the field rather than preferences.
        load();
        this.lastDisplayed = epoch;
        sharedPreferences.edit().putLong("last-store-splash-display-timestamp", this.lastDisplayed).apply();
    }

    @Override
    public long getLastDisplayed() {
        load();
        return this.lastDisplayed;
    }
}
