/*
 * Reads the flag from the preferences with a default of false and writes it with apply. The
 * in-memory value therefore changes at once, while the disk write happens later. Listeners sit in
 * a list that rejects duplicates, and they are told only when setEnabled actually flips the stored
 * value.
 */
package preferences;

import android.content.SharedPreferences;

import java.util.ArrayList;

import app.devmode.DeveloperMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * DeveloperMode stored as a boolean in the given preferences; listeners hear each real change.
 */
public final class DeveloperModePreferences implements DeveloperMode {

    private static final String KEY_ENABLED = "key.developer_mode_enabled";

    private final SharedPreferences preferences;
    private final ArrayList<ChangeListener> listeners = new ArrayList<>();

    public DeveloperModePreferences(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // An unchanged value is neither saved nor reported.
        if (isEnabled() == enabled) return;

        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
        // A copy is iterated, so a listener can add or remove listeners during onChanged without
        // breaking the loop.
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }

    @Override
    public boolean isEnabled() {
        return preferences.getBoolean(KEY_ENABLED, false);
    }

    @Override
    public void addListener(final ChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Adding the same listener twice is ignored, so it is told once per change.
        if (listeners.contains(listener)) return;

        listeners.add(listener);
    }

    @Override
    public void removeListener(final ChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }
}
