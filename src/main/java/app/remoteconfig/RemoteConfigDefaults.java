/*
 * Holds default remote-config values in four typed maps keyed by parameter name. getAllDefaults
 * flattens them into one untyped map. The typed getters look up a single key and throw
 * IllegalStateException when it has no default of that type. The maps passed in are stored as
 * given, so the key sets returned are views of the caller's maps.
 */
package app.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class RemoteConfigDefaults {
    private final Map<String, Boolean> defaultBooleans;
    private final Map<String, Double> defaultDoubles;
    private final Map<String, Long> defaultLongs;
    private final Map<String, String> defaultStrings;

    public RemoteConfigDefaults(Map<String, Boolean> defaultBooleans, Map<String, Double> defaultDoubles, Map<String, Long> defaultLongs, Map<String, String> defaultStrings) {
        Intrinsics.checkNotNullParameter(defaultBooleans, "defaultBooleans");
        Intrinsics.checkNotNullParameter(defaultDoubles, "defaultDoubles");
        Intrinsics.checkNotNullParameter(defaultLongs, "defaultLongs");
        Intrinsics.checkNotNullParameter(defaultStrings, "defaultStrings");

        this.defaultBooleans = defaultBooleans;
        this.defaultDoubles = defaultDoubles;
        this.defaultLongs = defaultLongs;
        this.defaultStrings = defaultStrings;
    }

    /**
     * Merges the maps into a fresh HashMap in the order booleans, doubles, longs, strings, so a
     * key in more than one map keeps the later value: a key that defaults to true and to "on" ends
     * up as "on". A null Boolean, Double or Long value throws NullPointerException on unboxing,
     * while null strings are copied as they are.
     */
    public final Map<String, Object> getAllDefaults() {
        Map<String, Object> allDefaults = new HashMap<>();

        for (Map.Entry<String, Boolean> entry : defaultBooleans.entrySet()) {
            allDefaults.put(entry.getKey(), entry.getValue().booleanValue());
        }

        for (Map.Entry<String, Double> entry : defaultDoubles.entrySet()) {
            allDefaults.put(entry.getKey(), entry.getValue().doubleValue());
        }

        for (Map.Entry<String, Long> entry : defaultLongs.entrySet()) {
            allDefaults.put(entry.getKey(), entry.getValue().longValue());
        }

        for (Map.Entry<String, String> entry : defaultStrings.entrySet()) {
            allDefaults.put(entry.getKey(), entry.getValue());
        }

        return allDefaults;
    }

    public final Set<String> getBooleanKeys() {
        return defaultBooleans.keySet();
    }

    public final Set<String> getDoubleKeys() {
        return defaultDoubles.keySet();
    }

    public final Set<String> getLongKeys() {
        return defaultLongs.keySet();
    }

    public final Set<String> getStringKeys() {
        return defaultStrings.keySet();
    }

    public final boolean getBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        // Checking containsKey first means a missing key raises IllegalStateException naming the
        // key, before MapsKt.getValue could throw its own NoSuchElementException.
        if (!defaultBooleans.containsKey(key)) {
            throw new IllegalStateException("No default boolean value for key: " + key);
        }

        return MapsKt.getValue(defaultBooleans, key);
    }

    public final long getLong(String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        if (!defaultLongs.containsKey(key)) {
            throw new IllegalStateException("No default long value for key: " + key);
        }

        return MapsKt.getValue(defaultLongs, key);
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        if (!defaultStrings.containsKey(key)) {
            throw new IllegalStateException("No default string value for key: " + key);
        }

        return MapsKt.getValue(defaultStrings, key);
    }
}
