/*
 * Exposes feature flags, limits and texts stored in a RemoteConfigSource, each read by a fixed
 * string key. The class also carries a default value for every key it reads and hands that table
 * to the source when fetch is called. The constructor subscribes a relay to the source's fetch
 * results, and the relay notifies every registered InitializedListener for each result. The
 * getters do no work of their own and read the source on every call, and getInitStatus maps the
 * source's status enum onto AppConfig's.
 */
package app.config;

import app.remoteconfig.RemoteConfigDefaults;
import app.remoteconfig.RemoteConfigSource;
import app.remoteconfig.RemoteConfigSource.RemoteConfigFetchListener;
import app.remoteconfig.RemoteConfigSource.RemoteConfigFetchResult;
import app.remoteconfig.RemoteConfigSource.RemoteConfigInitStatus;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Default implementation of {@link AppConfig}.
 */
public final class RemoteAppConfig implements AppConfig {

    /**
     * Fallback values for the boolean keys, all false. Each key must match the exact string a
     * getter below passes, because lookups are done by key.
     */
    private static final Map<String, Boolean> booleanDefaults = MapsKt.mapOf(
            TuplesKt.to("analytics_event_example_available", false),
            TuplesKt.to("download_available", false),
            TuplesKt.to("download_top_row_ads_available", false),
            TuplesKt.to("download_top_row_available", false),
            TuplesKt.to("force_update", false),
            TuplesKt.to("full_feature_forced_if_full_version", false),
            TuplesKt.to("on_boarding_available", false),
            TuplesKt.to("playlist_header_available", false),
            TuplesKt.to("rating_activity_available", false),
            TuplesKt.to("rating_row_home_available", false),
            TuplesKt.to("settings_about_row_view_publisher_available", false),
            TuplesKt.to("settings_about_row_view_rating_available", false),
            TuplesKt.to("store_splash_enable_at_app_launch", false),
            TuplesKt.to("store_splash_enable_at_tutorial_download_section", false),
            TuplesKt.to("store_splash_enable_at_tutorial_end", false),
            TuplesKt.to("store_splash_enable_at_tutorial_skip", false),
            TuplesKt.to("top_row_available", false),
            TuplesKt.to("tutorial_enable", false),
            TuplesKt.to("youtube_source_available", false)
    );

    /**
     * No keys hold double values, so an empty map is passed for that type.
     */
    private static final Map<String, Double> doubleDefaults = MapsKt.emptyMap();

    /**
     * Counts and delays. The two store-splash entries are minute values computed from days by
     * toMinutes, so the source receives minutes.
     */
    private static final Map<String, Long> longDefaults = MapsKt.mapOf(
            TuplesKt.to("download_size_limit", 5L),
            TuplesKt.to("playlist_size_limit", 5L),
            TuplesKt.to("rating_activity_launch_jvm_session_index", 2L),
            TuplesKt.to(
                    "store_splash_min_delay_between_two_display_minutes",
                    toMinutes(7L)
            ),
            TuplesKt.to(
                    "store_splash_min_delay_between_display_and_first_install_minutes",
                    toMinutes(2L)
            )
    );

    /**
     * Converts whole days to minutes despite the name: 7 days gives 7 × 24 × 60 = 10,080 and 2
     * days gives 2,880. TimeUnit saturates at Long.MAX_VALUE instead of overflowing.
     */
    private static long toMinutes(final long days) {
        return TimeUnit.DAYS.toMinutes(days);
    }

    /**
     * String fallbacks. The banned-installer entry is JSON array text, and its default is an empty
     * array.
     */
    private static final Map<String, String> stringDefaults = MapsKt.mapOf(
            TuplesKt.to("country_iso_3166_1_alpha_2", "ZZ"),
            TuplesKt.to("message", ""),
            TuplesKt.to(
                    "subscription_full_version_sku",
                    "googleplay.com.example.android.apps.music.subscription.1"
            ),
            TuplesKt.to("security_apk_invalid_action", "quit"),
            TuplesKt.to("security_apk_installer_package_names_banned_json_array", "[]")
    );

    /**
     * Bundles the four typed maps into the single object handed to the source in fetch. It is
     * built once per class and shared by every instance.
     */
    private static final RemoteConfigDefaults defaults = new RemoteConfigDefaults(
            booleanDefaults,
            doubleDefaults,
            longDefaults,
            stringDefaults
    );

    private final RemoteConfigSource remoteConfig;
    /**
     * Registered listeners in insertion order, kept free of duplicates by addListener.
     */
    private final ArrayList<InitializedListener> listeners;
    private final RemoteConfigFetchListener internalListener;

    /**
     * The relay is registered immediately and reads the listeners list only when a result arrives,
     * so listeners added later are still notified.
     */
    public RemoteAppConfig(final RemoteConfigSource remoteConfig) {
        this.remoteConfig = remoteConfig;
        listeners = new ArrayList<>();
        // The relay is created before it is registered, so addFetchListener never receives an
        // unset field.
        internalListener = createInternalListener();
        remoteConfig.addFetchListener(internalListener);
    }

    /**
     * The anonymous class captures this instance, so each RemoteAppConfig relays results only to
     * its own listeners.
     */
    private RemoteConfigFetchListener createInternalListener() {
        return new RemoteConfigFetchListener() {
            @Override
            public void onFetchResult(final RemoteConfigFetchResult initializedReason) {
                // Listeners are notified for every fetch result regardless of its reason. A copy
                // is iterated so a listener may add or remove listeners from inside the callback.
                for (final InitializedListener listener : new ArrayList<>(listeners)) {
                    listener.onInitialized();
                }
            }
        };
    }

    /**
     * getBoolean, getLong and getString delegate straight to the source with no caching here, so
     * every getter call is a fresh lookup.
     */
    private boolean getBoolean(final String key) {
        return remoteConfig.getBoolean(key);
    }

    private long getLong(final String key) {
        return remoteConfig.getLong(key);
    }

    /**
     * Translates each of the three source states one-to-one. A constant outside these cases falls
     * through to the throw.
     */
    public InitStatus getInitStatus() {
        final RemoteConfigInitStatus remoteConfigInitStatus = remoteConfig.getInitStatus();
        switch (remoteConfigInitStatus) {
            case IDLE: return InitStatus.IDLE;
            case INITIALIZING: return InitStatus.INITIALIZING;
            case INITIALIZED: return InitStatus.INITIALIZED;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public boolean isOnBoardingAvailable() {
        return getBoolean("on_boarding_available");
    }

    @Override
    public boolean isTopRowAvailable() {
        return getBoolean("top_row_available");
    }

    @Override
    public boolean isTalriBexAvailable() {
        // Backed by the download_top_row_available key rather than a key matching the method name.
        return getBoolean("download_top_row_available");
    }

    @Override
    public boolean isYoutubeSourceAvailable() {
        return getBoolean("youtube_source_available");
    }

    @Override
    public long getDownloadSizeLimit() {
        return getLong("download_size_limit");
    }

    @Override
    public long getPlaylistSizeLimit() {
        return getLong("playlist_size_limit");
    }

    @Override
    public boolean isRatingActivityAvailable() {
        return getBoolean("rating_activity_available");
    }

    @Override
    public boolean isRatingRowHomeAvailable() {
        return getBoolean("rating_row_home_available");
    }

    @Override
    public boolean isSettingsAboutRatingAvailable() {
        return getBoolean("settings_about_row_view_rating_available");
    }

    @Override
    public boolean isSettingsAboutPublisherAvailable() {
        return getBoolean("settings_about_row_view_publisher_available");
    }

    @Override
    public long getRatingActivityLaunchJvmSessionIndex() {
        return getLong("rating_activity_launch_jvm_session_index");
    }

    @Override
    public long getStoreSplashMinDelayBetweenTwoDisplayMinutes() {
        return getLong("store_splash_min_delay_between_two_display_minutes");
    }

    @Override
    public long getStoreSplashMinDelayBetweenDisplayAndFirstInstallMinutes() {
        return getLong("store_splash_min_delay_between_display_and_first_install_minutes");
    }

    @Override
    public void fetch() {
        // Only passes the shared defaults table to the source. Listeners are notified later, when
        // the source reports a fetch result through the relay.
        remoteConfig.setDefaults(defaults);
    }

    private String getString(final String key) {
        return remoteConfig.getString(key);
    }

    @Override
    public boolean isForceUpdate() {
        return getBoolean("force_update");
    }

    @Override
    public boolean isFullFeatureForcedIfFullVersion() {
        return getBoolean("full_feature_forced_if_full_version");
    }

    @Override
    public String getSubscriptionFullVersionSku() {
        return getString("subscription_full_version_sku");
    }

    @Override
    public boolean isStoreSplashEnabledAtAppLaunch() {
        return getBoolean("store_splash_enable_at_app_launch");
    }

    @Override
    public boolean isStoreSplashEnabledAtTutorialSkip() {
        return getBoolean("store_splash_enable_at_tutorial_skip");
    }

    @Override
    public boolean isStoreSplashEnabledAtTutorialDownloadSection() {
        return getBoolean("store_splash_enable_at_tutorial_download_section");
    }

    @Override
    public boolean isStoreSplashEnabledAtTutorialEnd() {
        return getBoolean("store_splash_enable_at_tutorial_end");
    }

    @Override
    public String getCountryIso() {
        return getString("country_iso_3166_1_alpha_2");
    }

    @Override
    public boolean isTutorialEnabled() {
        return getBoolean("tutorial_enable");
    }

    @Override
    public boolean isPlaylistHeaderEnabled() {
        return getBoolean("playlist_header_available");
    }

    @Override
    public boolean isDownloadAvailable() {
        return getBoolean("download_available");
    }

    @Override
    public String getMessage() {
        return getString("message");
    }

    public String getSecurityApkInvalidAction() {
        return getString("security_apk_invalid_action");
    }

    /**
     * Returns the raw JSON array text without parsing it. Its default is the empty array from
     * stringDefaults.
     */
    public String getBannedInstallerPackageNamesJson() {
        return getString("security_apk_installer_package_names_banned_json_array");
    }

    @Override
    public void addListener(final InitializedListener listener) {
        // contains compares with equals, so adding an equal listener twice is ignored and each
        // listener is notified once per fetch result.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(final InitializedListener listener) {
        // Removes one matching entry. Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }
}
