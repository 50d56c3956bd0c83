/*
 * Checks that remote config values served at start replace the defaults and that, with nothing
 * served, the defaults hold.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class RemoteAppConfigTest {
    /**
     * With the shipped template served (remoteconfig.values), a fresh start reads its switches on and
     * keeps the defaults of the rest, the integrity check's action included; with nothing served, the
     * defaults.
     */
    @Test
    public void aFreshStartReadsTheServedValuesOverTheDefaults() {
        // Points the served values at a properties file for the starts that follow.
        System.setProperty("remoteconfig.values", "stubs/remoteconfig.properties");
        try {
            AppConfig config = started();
            assertTrue(config.isYoutubeSourceAvailable());
            assertTrue(config.isDownloadAvailable());
            assertTrue(config.isOnBoardingAvailable());
            assertTrue(config.isTutorialEnabled());
            assertFalse(config.isForceUpdate());
            assertEquals("quit", config.getSecurityApkInvalidAction());
        } finally {
            // Cleared in finally so that the next start, and later tests, serve nothing even when
            // an assertion failed.
            System.clearProperty("remoteconfig.values");
        }
        AppConfig config = started();
        assertFalse(config.isYoutubeSourceAvailable());
        assertFalse(config.isDownloadAvailable());
        assertFalse(config.isOnBoardingAvailable());
    }

    private static AppConfig started() {
        FreshStart.app();
        AppConfig config = ServiceLocator.accessor.getAppConfig();
        // Waits until the config reports INITIALIZED, so the reads below see the values of this
        // start rather than those from before loading finished.
        FreshStart.await(() -> config.getInitStatus() == AppConfig.InitStatus.INITIALIZED);
        return config;
    }
}
