/*
 * Stores one show-when-locked flag in SharedPreferences. The flag is read on first use and cached,
 * and registered listeners are told whenever a set call actually changes it.
 */
package showwhenlocked;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;

public final class PreferenceShowWhenLockedManager implements ShowWhenLockedManager {

    private static final String KEY_SHOW_WHEN_LOCKED = "key.show_when_locked_name";

    private final SharedPreferences preferences;
    private final ArrayList<Listener> listeners;
    /**
     * Set after the first read; later calls use the cached value, so outside edits to the same key
     * are not seen.
     */
    private boolean loaded;

    private boolean showWhenLocked;

    public PreferenceShowWhenLockedManager(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
        listeners = new ArrayList<>();
    }

    private void load() {
        if (loaded) return;

        // The field's default, false, serves as the fallback when the key is absent.
        showWhenLocked = preferences.getBoolean(KEY_SHOW_WHEN_LOCKED, showWhenLocked);
        loaded = true;
    }

    private void save() {
        final SharedPreferences.Editor editor = preferences.edit();
        // apply() writes in the background and does not report failure.
        editor.putBoolean(KEY_SHOW_WHEN_LOCKED, showWhenLocked).apply();
    }

    @Override
    public void setShowWhenLocked(boolean isShowWhenLocked) {
        load();

        // Setting the current value does nothing: no write and no notification.
        if (showWhenLocked == isShowWhenLocked) return;

        showWhenLocked = isShowWhenLocked;
        save();

        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }
    @Override
    public void addListener(Listener listener) {
        // Duplicates are ignored, so each listener hears once per change.
        if (listeners.contains(listener)) return;

        listeners.add(listener);
    }

    @Override
    public boolean isSupported() {
        // True from API level 27 upward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    @Override
    public boolean isShowWhenLocked() {
        load();
        return showWhenLocked;
    }


    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
