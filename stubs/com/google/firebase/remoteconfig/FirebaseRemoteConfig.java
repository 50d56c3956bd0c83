// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which no
// registry here serves; a small replacement of its server. The published template is a key=value
// properties file named by the system property remoteconfig.values (stubs/remoteconfig.properties ships
// one). fetchAndActivate reads it and activates its values over the app's defaults (what setDefaultsAsync
// gave), answering true when that changed the active values; with no property nothing is published and
// the defaults answer. Missing keys answer the real library's static defaults ("", false, 0, 0.0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Deletes all values, defaults and activated ones, as the real reset does. */
    public synchronized Task<Void> reset() {
        defaults.clear();
        activated.clear();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /** Fetches the published template (the file that remoteconfig.values names) and activates it. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> published = new HashMap<>();
        String path = System.getProperty("remoteconfig.values");
        if (path != null) {
            Properties properties = new Properties();
            try (Reader reader = new FileReader(path)) {
                properties.load(reader);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
            for (String key : properties.stringPropertyNames()) {
                published.put(key, properties.getProperty(key).trim());
            }
        }
        boolean changed = !published.equals(activated);
        activated.clear();
        activated.putAll(published);
        return Tasks.forResult(changed);
    }

    private synchronized String valueOf(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = valueOf(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, counts as true here, while the real getter also accepts values
        // such as 1, yes and on, and for other text falls back to the default's value.
        return Boolean.parseBoolean(valueOf(key));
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
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
