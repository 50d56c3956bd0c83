package com.zalnelia.android.apps.music.store_splash_playlist_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class StoreSplashPlaylistActivityTest {
    @After
    public void clearPurchases() {
        BillingClient.setPurchasesForTest("subs", null);
    }

    /** A fresh start of the app. */
    private static PlaylistManager start() {
        ServiceLocator.access$setInstance$cp(null);
        ServiceLocator.accessor.install(RuntimeEnvironment.getApplication());
        ServiceLocator.accessor.getAppConfig().fetch();
        ShadowLooper.idleMainLooper();
        return ServiceLocator.accessor.getPlaylistManager();
    }

    private static ActivityController<StoreSplashPlaylistActivity> open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StoreSplashPlaylistActivity.launcher.start(caller, "Road trip");
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        ActivityController<StoreSplashPlaylistActivity> splash =
                Robolectric.buildActivity(StoreSplashPlaylistActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    private static int count(PlaylistManager playlists, String name) {
        int n = 0;
        for (Playlist playlist : playlists.getAll()) {
            n += name.equals(playlist.getName()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Unpaid, buying ends cancelled and no playlist is made, nor by a purchase after the screen is
     * closed; once owned, the named playlist is made.
     */
    @Test
    public void playlistIsCreatedOnlyWithTheFullVersion() throws Exception {
        PlaylistManager playlists = start();

        ActivityController<StoreSplashPlaylistActivity> controller = open();
        StoreSplashPlaylistActivity splash = controller.get();
        splash.findViewById(R.id.store_splash_playlist_activity_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(splash.isFinishing());
        assertEquals(0, count(playlists, "Road trip"));
        splash.findViewById(R.id.store_splash_playlist_activity_close).performClick();
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();

        String sku = ServiceLocator.accessor.getAppConfig().getSubscriptionFullVersionSku();
        BillingClient.setPurchasesForTest("subs", Collections.singletonList(
                new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}", "")));
        ServiceLocator.accessor.getFullVersionManager().refresh();
        ShadowLooper.idleMainLooper();
        assertEquals(0, count(playlists, "Road trip"));
        playlists = start();
        assertTrue(open().get().isFinishing());
        assertEquals(1, count(playlists, "Road trip"));
    }
}
