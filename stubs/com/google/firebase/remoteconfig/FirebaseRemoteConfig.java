// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which no
// registry here serves. There is no server: every value is the app's own default (what setDefaultsAsync
// gave), fetchAndActivate completes at once with nothing new activated (false), and missing keys answer
// the real library's static defaults ("", false, 0, 0.0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Deletes all values, defaults included, as the real reset does. */
    public Task<Void> reset() {
        synchronized (defaults) {
            defaults.clear();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                Object value = entry.getValue();
                defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** No server can be reached, so nothing new is fetched or activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private String valueOf(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    public String getString(String key) {
        String value = valueOf(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = valueOf(key);
        if (value == null) return false;
        if (TRUE_REGEX.matcher(value).matches()) return true;
        if (FALSE_REGEX.matcher(value).matches()) return false;
        return false;
    }

    public double getDouble(String key) {
        String value = valueOf(key);
        if (value == null) return 0.0;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        String value = valueOf(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim().toLowerCase(Locale.ROOT));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
