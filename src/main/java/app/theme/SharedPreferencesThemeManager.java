/*
 * Keeps the chosen theme in SharedPreferences under the key theme-selected and notifies registered
 * listeners when it changes. The stored value is read lazily on the first get or set, then held in
 * memory; before that, selection is SYSTEM. A set loads first, so the no-change check compares
 * against the stored value. It then updates the field, notifies listeners and writes the new
 * string asynchronously through apply.
 */
package app.theme;

import android.content.SharedPreferences;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedPreferencesThemeManager implements ThemeManager {
    public static final Companion Companion = new Companion(null);

    private final SharedPreferences preferences;
    private ThemeSelection selection;

    /**
     * Makes loadSelection parse the preferences only once. The flag is never reset, so later
     * changes made to the file outside this instance are not picked up.
     */
    private boolean loaded;

    /**
     * Listeners are kept in registration order. addListener rejects duplicates using equals.
     */
    private final ArrayList<ThemeManager.ThemeListener> listeners;

    public SharedPreferencesThemeManager(final SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
        listeners = new ArrayList<>();
        selection = ThemeSelection.SYSTEM;
    }

    private void loadSelection() {
        if (loaded) return;
        var themeString = preferences.getString("theme-selected", "system");
        // Any unrecognised string falls back to SYSTEM; for example, a stored "blue" reads back as
        // SYSTEM. A stored null also maps to SYSTEM.
        selection = themeString == null ? ThemeSelection.SYSTEM : switch (themeString) {
            case "light" -> ThemeSelection.LIGHT;
            case "dark" -> ThemeSelection.DARK;
            case "dark_neon" -> ThemeSelection.DARK_NEON;
            case "light_red" -> ThemeSelection.LIGHT_RED;
            case "dark_red" -> ThemeSelection.DARK_RED;
            case "truly_dark" -> ThemeSelection.TRULY_DARK;
            case "system" -> ThemeSelection.SYSTEM;
            default -> ThemeSelection.SYSTEM;
        };
        loaded = true;
    }

    private void saveSelection() {
        // This switch expression must cover every ThemeSelection constant, so adding a constant
        // breaks compilation until it gets a string here. loadSelection must also map that string
        // back, or the saved value will read as SYSTEM.
        String value = switch (selection) {
            case LIGHT -> "light";
            case DARK -> "dark";
            case DARK_NEON -> "dark_neon";
            case LIGHT_RED -> "light_red";
            case DARK_RED -> "dark_red";
            case TRULY_DARK -> "truly_dark";
            case SYSTEM -> "system";
        };
        preferences.edit().putString("theme-selected", value).apply();
    }

    @Override
    public void setThemeSelection(ThemeSelection themeSelection) {
        loadSelection();
        // Setting the value already in effect does nothing: no listener is called and nothing is
        // written.
        if (selection == themeSelection) return;
        selection = themeSelection;
        // Listeners run before the save but already see the new value through getThemeSelection. A
        // listener that adds or removes listeners during this loop makes it throw
        // ConcurrentModificationException.
        for (ThemeManager.ThemeListener listener : listeners) {
            listener.onThemeChanged();
        }
        saveSelection();
    }

    @Override
    public void addListener(ThemeManager.ThemeListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    @Override
    public void removeListener(ThemeManager.ThemeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public ThemeSelection getThemeSelection() {
        loadSelection();
        return selection;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
