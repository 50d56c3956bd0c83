/*
 * Loads Firebase Remote Config once and serves typed lookups from a snapshot, falling back to
 * caller-supplied defaults while loading. initialize moves status from IDLE to INITIALIZING,
 * optionally resets the stored config, sets defaults plus a marker key, then fetches and
 * activates. Each failure step, the final fetch outcome and a network-dependent timeout all funnel
 * into applyValues. applyValues copies every declared key into a Values snapshot, sets status to
 * INITIALIZED and reports one result; later calls are ignored, so the first outcome to arrive
 * wins. Getters throw while IDLE or when a key has no declared default.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.remoteconfig.RemoteConfigDefaults;
import app.remoteconfig.RemoteConfigSource.RemoteConfigFetchListener;
import app.remoteconfig.RemoteConfigSource.RemoteConfigFetchResult;
import app.remoteconfig.RemoteConfigSource.RemoteConfigInitStatus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import network.NetworkConnectionManager;

import thread.handler.Scheduler;

public final class FirebaseRemoteConfigProvider implements RemoteConfigProvider {

    public static final Companion Companion = new Companion();

    private final FirebaseRemoteConfig firebaseRemoteConfig;
    private final NetworkConnectionManager networkConnectionManager;
    /**
     * Used both for the timeout timer and to move applyValues onto the scheduler's thread before
     * any state is changed.
     */
    private final Scheduler threadMainPost;

    public FirebaseRemoteConfigProvider(
            FirebaseRemoteConfig firebaseRemoteConfig,
            NetworkConnectionManager networkConnectionManager,
            Scheduler threadMainPost) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.networkConnectionManager = networkConnectionManager;
        this.threadMainPost = threadMainPost;
    }

    @Override
    public String getString(String key) {
        // Behaviour depends on the load phase: IDLE throws, INITIALIZING answers from the
        // defaults, and INITIALIZED answers from the snapshot taken in applyValues.
        switch (status) {
            case IDLE:
                throw new IllegalStateException("getString(" + key + ")");
            case INITIALIZING:
                if (!remoteConfigDefault.getStringKeys().contains(key))
                    throw new IllegalStateException("You MUST set a default string value for the key: " + key);
                return remoteConfigDefault.getString(key);
            case INITIALIZED: {
                Values values = this.values;
                // applyValues assigns values before it sets INITIALIZED, so this check guards an
                // order the class keeps itself.
                if (values == null) throw new IllegalStateException("Internal important error, should not happen");
                // The snapshot holds only keys listed in the defaults' string keys, so an
                // undeclared key fails here; the message tells the two cases apart.
                if (!values.getStrings().containsKey(key))
                    throw new IllegalStateException(remoteConfigDefault.getStringKeys().contains(key) ? "values.strings does not contains key:" + key + ". Unknown reason" : "values.strings does not contains key:" + key + ". You MUST set a default string value for the key: " + key);
                return values.getStrings().get(key);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean getBoolean(String key) {
        // Same three-phase logic as getString, applied to boolean keys.
        switch (status) {
            case IDLE:
                throw new IllegalStateException("getBoolean(" + key + ")");
            case INITIALIZING:
                if (!remoteConfigDefault.getBooleanKeys().contains(key))
                    throw new IllegalStateException("You MUST set a default boolean value for the key: " + key);
                return remoteConfigDefault.getBoolean(key);
            case INITIALIZED: {
                Values values = this.values;
                if (values == null) throw new IllegalStateException("Internal important error, should not happen");
                if (!values.getBooleans().containsKey(key))
                    throw new IllegalStateException(remoteConfigDefault.getBooleanKeys().contains(key) ? "values.booleans does not contains key:" + key + ". Unknown reason" : "values.booleans does not contains key:" + key + ". You MUST set a default boolean value for the key: " + key);
                return values.getBooleans().get(key);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public long getLong(String key) {
        // Same three-phase logic as getString, applied to long keys.
        switch (status) {
            case IDLE:
                throw new IllegalStateException("getLong(" + key + ")");
            case INITIALIZING:
                if (!remoteConfigDefault.getLongKeys().contains(key))
                    throw new IllegalStateException("You MUST set a default long value for the key: " + key);
                return remoteConfigDefault.getLong(key);
            case INITIALIZED: {
                Values values = this.values;
                if (values == null) throw new IllegalStateException("Internal important error, should not happen");
                if (!values.getLongs().containsKey(key))
                    throw new IllegalStateException(remoteConfigDefault.getLongKeys().contains(key) ? "values.longs does not contains key:" + key + ". Unknown reason" : "values.longs does not contains key:" + key + ". You MUST set a default long value for the key: " + key);
                return values.getLongs().get(key);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only moves forward: IDLE, then INITIALIZING in initialize, then INITIALIZED in applyValues.
     */
    private RemoteConfigInitStatus status = RemoteConfigInitStatus.IDLE;

    /**
     * Null until applyValues runs, and assigned only once because applyValues returns early after
     * INITIALIZED.
     */
    private Values values;

    /**
     * Assigned in initialize; the getters use it to answer while loading and to word their error
     * messages.
     */
    private RemoteConfigDefaults remoteConfigDefault;

    @Override
    public void initialize(
            boolean shouldResetBeforeFetch,
            RemoteConfigDefaults remoteConfigDefault,
            RemoteConfigFetchListener listener) {
        // Only the first call does any work; repeated calls return without ever invoking their
        // listener.
        if (status != RemoteConfigInitStatus.IDLE) return;
        status = RemoteConfigInitStatus.INITIALIZING;

        this.remoteConfigDefault = remoteConfigDefault;

        // The timer starts before any Firebase work. If no other outcome reaches applyValues
        // first, the listener gets FAILED_TIMEOUT, and the snapshot is taken from whatever
        // firebaseRemoteConfig holds at that moment.
        threadMainPost.postDelayed(getTimeoutMillis(), () ->
                applyValues(
                        remoteConfigDefault,
                        RemoteConfigFetchResult.FAILED_TIMEOUT,
                        listener
                )
        );

        // Without a reset, the previously stored config is kept and only the defaults and fetch
        // steps run.
        if (!shouldResetBeforeFetch) {
            fetchAfterDefaults(remoteConfigDefault, listener);
            return;
        }

        firebaseRemoteConfig
                .reset() // reset all values
                .addOnCompleteListener(resetTask -> {
                    // A failed reset skips the defaults and fetch steps entirely and reports
                    // FAILED_RESET.
                    if (resetTask.isSuccessful()) {
                        fetchAfterDefaults(remoteConfigDefault, listener);
                    } else applyValues(
                            remoteConfigDefault,
                            RemoteConfigFetchResult.FAILED_RESET,
                            listener
                    );
                });
    }

    /**
     * A connected device gets 7 seconds for the whole reset, defaults and fetch chain; an offline
     * one gets only 500 ms before defaults are used.
     */
    private long getTimeoutMillis() {
        if (networkConnectionManager.isConnected()) {
            return 7_000L;
        } else {
            return 500L;
        }
    }

    private void fetchAfterDefaults(
            RemoteConfigDefaults remoteConfigDefault,
            RemoteConfigFetchListener listener) {
        HashMap<String, Object> defaults = new HashMap<>();
        // This marker key exists only locally, and applyValues checks whether it still holds this
        // value after a successful fetch. It is put first, so a same-named key from the defaults
        // would override it.
        defaults.put("remote_config_detect_default_values", "value_on_mobile_only");
        defaults.putAll(remoteConfigDefault.getAllDefaults());
        firebaseRemoteConfig
                .setDefaultsAsync(defaults) // set defaults
                .addOnCompleteListener(defaultTask -> {
                    if (!defaultTask.isSuccessful()) {
                        applyValues(
                                remoteConfigDefault,
                                RemoteConfigFetchResult.FAILED_DEFAULT_SET,
                                listener
                        );
                        return;
                    }

                    // Runs only after the defaults are set; the task's success picks SUCCEEDED or
                    // FAILED_FETCH_AND_ACTIVATE_NOT_SUCCESSFUL.
                    firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(fetchAndActivateTask ->
                            applyValues(
                                    remoteConfigDefault,
                                    fetchAndActivateTask.isSuccessful()
                                            ? RemoteConfigFetchResult.SUCCEEDED
                                            : RemoteConfigFetchResult.FAILED_FETCH_AND_ACTIVATE_NOT_SUCCESSFUL,
                                    listener
                            )
                    );
                });
    }

    private void applyValues(
            RemoteConfigDefaults remoteConfigDefault,
            RemoteConfigFetchResult initializedReason,
            RemoteConfigFetchListener listener) {
        // Task callbacks and the timer can arrive while the scheduler is not active. The call is
        // then re-posted through the scheduler, so the checks and state changes below happen
        // there.
        if (!threadMainPost.isActive()) {
            threadMainPost.post(() -> applyValues(remoteConfigDefault, initializedReason, listener));
            return;
        }
        // Two paths reach this method, the timeout and one Firebase outcome. Whichever runs first
        // fixes the values and the result, and the other returns here.
        if (this.status == RemoteConfigInitStatus.INITIALIZED) return;

        RemoteConfigFetchResult initializedReasonInner = initializedReason;
        // If the fetch reported success but the marker still reads its local value, the activated
        // config did not supply the marker, so the result becomes FAILED_MARKER_CHECK; the values
        // are still captured.
        if (initializedReason == RemoteConfigFetchResult.SUCCEEDED && Objects.equals(
                firebaseRemoteConfig.getString("remote_config_detect_default_values"),
                "value_on_mobile_only")
        ) {
            initializedReasonInner = RemoteConfigFetchResult.FAILED_MARKER_CHECK;
        }

        // Each map is filled in declared key order from firebaseRemoteConfig, which returns its
        // active value or a default it holds.
        Map<String, Boolean> booleans = new LinkedHashMap<>();
        for (String key : remoteConfigDefault.getBooleanKeys()) {
            booleans.put(key, firebaseRemoteConfig.getBoolean(key));
        }
        Map<String, Double> doubles = new LinkedHashMap<>();
        for (String key : remoteConfigDefault.getDoubleKeys()) {
            doubles.put(key, firebaseRemoteConfig.getDouble(key));
        }
        Map<String, Long> longs = new LinkedHashMap<>();
        for (String key : remoteConfigDefault.getLongKeys()) {
            longs.put(key, firebaseRemoteConfig.getLong(key));
        }
        Map<String, String> strings = new LinkedHashMap<>();
        for (String key : remoteConfigDefault.getStringKeys()) {
            strings.put(key, firebaseRemoteConfig.getString(key));
        }
        this.values = new Values(booleans, doubles, longs, strings);

        // Set only after values is assigned, so the getters never see INITIALIZED without a
        // snapshot; the listener is called after both.
        this.status = RemoteConfigInitStatus.INITIALIZED;
        listener.onFetchResult(initializedReasonInner);
    }

    /**
     * Holds one snapshot map per value type, keyed by the declared default keys; equals and
     * hashCode cover all four maps.
     */
    private static final class Values {
        private final Map<String, Boolean> booleans;
        private final Map<String, Double> doubles;
        private final Map<String, Long> longs;
        private final Map<String, String> strings;

        Values(
                Map<String, Boolean> booleans,
                Map<String, Double> doubles,
                Map<String, Long> longs,
                Map<String, String> strings) {
            this.booleans = booleans;
            this.doubles = doubles;
            this.longs = longs;
            this.strings = strings;
        }

        Map<String, Boolean> getBooleans() {
            return booleans;
        }

        Map<String, Long> getLongs() {
            return longs;
        }

        Map<String, String> getStrings() {
            return strings;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Values)) return false;
            Values other = (Values) o;
            return Objects.equals(booleans, other.booleans)
                    && Objects.equals(doubles, other.doubles)
                    && Objects.equals(longs, other.longs)
                    && Objects.equals(strings, other.strings);
        }

        @Override
        public int hashCode() {
            // Combines the four map hashes with the usual multiplier of 31, in field order,
            // consistent with equals.
            return ((booleans.hashCode() * 31 + doubles.hashCode()) * 31 + longs.hashCode()) * 31 + strings.hashCode();
        }

        @Override
        public String toString() {
            return "Values(booleans=" + booleans + ", doubles=" + doubles + ", longs=" + longs + ", strings=" + strings + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
