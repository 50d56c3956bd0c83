/*
 * Gates the store splash: a user without the full version sees it only when remote config enables
 * the trigger and enough minutes have passed since both the last display and the first install. A
 * passing check records the time and opens the splash through the navigator, so asking is itself
 * the act of showing.
 */
package splash;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import app.clock.TimeManager;

import version.VersionManager;

import app.config.AppConfig;

import fullversion.FullVersionManager;

public final class SplashPolicyImpl implements SplashPolicy {

    public interface SplashNavigator {

        void open();
    }

    @NonNull
    private final FullVersionManager fullVersion;
    @NonNull
    private final AppConfig remoteConfig;
    @NonNull
    private final SplashStorage splashStorage;
    @NonNull
    private final TimeManager time;
    @NonNull
    private final VersionManager version;
    @NonNull
    private final SplashNavigator addOn;

    public SplashPolicyImpl(
            @NonNull FullVersionManager fullVersionManager,
            @NonNull AppConfig remoteConfigManager,
            @NonNull SplashStorage storeSplashStorage,
            @NonNull TimeManager timeManager,
            @NonNull VersionManager versionManager,
            @NonNull SplashNavigator addOn
    ) {
        this.fullVersion = fullVersionManager;
        this.remoteConfig = remoteConfigManager;
        this.splashStorage = storeSplashStorage;
        this.time = timeManager;
        this.version = versionManager;
        this.addOn = addOn;
    }

    public boolean shouldShow(
            @NonNull Trigger from
    ) {
        // When canShow is true it has already stored the display time, before the navigator opens.
        boolean show = canShow(from);
        if (show) {
            showSplash();
        }
        return show;
    }

    private boolean canShow(
            @NonNull Trigger from
    ) {
        // Full-version owners never see the splash, whatever the trigger.
        if (fullVersion.isFullVersion()) {
            return false;
        }

        boolean enableFromTrigger;
        switch (from) {
            case APP_LAUNCH:
                enableFromTrigger = remoteConfig.isStoreSplashEnabledAtAppLaunch();
                break;
            case TUTORIAL_SKIP:
                enableFromTrigger = remoteConfig.isStoreSplashEnabledAtTutorialSkip();
                break;
            case TUTORIAL_END:
                enableFromTrigger = remoteConfig.isStoreSplashEnabledAtTutorialEnd();
                break;
            case DOWNLOAD_SECTION:
                enableFromTrigger = remoteConfig.isStoreSplashEnabledAtTutorialDownloadSection();
                break;
            // Reached only if a Trigger constant is added without a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (!enableFromTrigger) {
            return false;
        }

        long lastDisplayed = splashStorage.getLastDisplayed();
        long now = time.getTimeMillis();
        // abs counts a clock set backwards as elapsed time; with the last display at 1,000,000 ms,
        // now at 1,600,000 ms and a 15-minute setting (900,000 ms), the gap of 600,000 is too
        // short and no splash shows.
        long diff = Math.abs(lastDisplayed - now);

        if (diff < TimeUnit.MINUTES.toMillis(remoteConfig.getStoreSplashMinDelayBetweenTwoDisplayMinutes())) {
            return false;
        }

        // Same rule measured from first install, so a fresh install waits the configured minutes
        // before any splash.
        long delay = Math.abs(
                version.getFirstInstallTimestamp() - now
        );

        if (delay
                < TimeUnit.MINUTES.toMillis(remoteConfig.getStoreSplashMinDelayBetweenDisplayAndFirstInstallMinutes())) {
            return false;
        }

        // Stored only after every check passes, so refused calls do not restart the wait.
        splashStorage.setLastDisplayed(now);

        return true;
    }

    public void showSplash() {
        addOn.open();
    }
}
