/*
 * Describes the app's configuration as read by the rest of the program: feature flags, size
 * limits, store-splash timing and text values. It also exposes an initialization status and lets
 * callers register InitializedListener callbacks, so code can either poll getInitStatus or wait
 * for a notification before reading values. fetch is the step callers invoke to prepare the
 * configuration.
 */
package app.config;

public interface AppConfig {

    interface InitializedListener {

        void onInitialized();
    }

    /**
     * Three states reported by getInitStatus, which callers can poll instead of registering a
     * listener.
     */
    enum InitStatus {
        IDLE,
        INITIALIZING,
        INITIALIZED
    }

    InitStatus getInitStatus();

    String getCountryIso();

    boolean isOnBoardingAvailable();

    boolean isTopRowAvailable();

    boolean isTalriBexAvailable();

    boolean isDownloadAvailable();

    boolean isYoutubeSourceAvailable();

    long getDownloadSizeLimit();

    long getPlaylistSizeLimit();

    /**
     * Add a listener which will be called when the config is initialized.
     */
    void addListener(InitializedListener listener);

    /**
     * Remove a listener previously added using {@link #addListener(InitializedListener)}.
     */
    void removeListener(InitializedListener listener);

    boolean isRatingActivityAvailable();

    boolean isSettingsAboutRatingAvailable();

    boolean isSettingsAboutPublisherAvailable();

    long getRatingActivityLaunchJvmSessionIndex();

    void fetch();

    String getSubscriptionFullVersionSku();

    boolean isFullFeatureForcedIfFullVersion();

    boolean isForceUpdate();

    String getSecurityApkInvalidAction();

    String getBannedInstallerPackageNamesJson();

    String getMessage();

    boolean isTutorialEnabled();

    boolean isPlaylistHeaderEnabled();

    boolean isRatingRowHomeAvailable();

    /**
     * These delays are in minutes. The default implementation derives its fallback values from
     * whole days.
     */
    long getStoreSplashMinDelayBetweenTwoDisplayMinutes();

    long getStoreSplashMinDelayBetweenDisplayAndFirstInstallMinutes();

    boolean isStoreSplashEnabledAtAppLaunch();

    boolean isStoreSplashEnabledAtTutorialSkip();

    boolean isStoreSplashEnabledAtTutorialDownloadSection();

    boolean isStoreSplashEnabledAtTutorialEnd();
}
