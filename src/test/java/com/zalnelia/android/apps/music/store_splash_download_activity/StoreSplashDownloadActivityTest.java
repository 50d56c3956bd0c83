/*
 * Checks that a cancelled subscription purchase on the download splash neither closes it nor
 * starts a download. The container is reset and the config fetched and applied. The splash is
 * started through its launcher from a plain host activity, so its intent carries the id exactly as
 * the launcher builds it.
 */
package com.zalnelia.android.apps.music.store_splash_download_activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class StoreSplashDownloadActivityTest {
    /** Unpaid, buying ends cancelled: the splash stays and nothing is downloaded. */
    @Test
    public void cancelledPurchaseStartsNoDownload() {
        FreshStart.container();
        ServiceLocator.accessor.getAppConfig().fetch();
        ShadowLooper.idleMainLooper();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StoreSplashDownloadActivity.launcher.start(caller, "dQw4w9WgXcQ");
        // Read from the caller's shadow, not the application's, because the launcher started the
        // splash from that activity.
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        StoreSplashDownloadActivity splash =
                Robolectric.buildActivity(StoreSplashDownloadActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        splash.findViewById(R.id.store_splash_download_activity_content_subscription_buy_button).performClick();
        // Lets the billing result arrive before the checks; the download id checked is the one
        // passed to the launcher.
        ShadowLooper.idleMainLooper();
        assertFalse(splash.isFinishing());
        assertFalse(ServiceLocator.accessor.getDownloadManager().isDownloading("dQw4w9WgXcQ"));
    }
}
