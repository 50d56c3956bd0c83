package com.zalnelia.android.apps.music.store_splash_activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class StoreSplashActivityTest {
    @Before
    public void start() {
        ServiceLocator.access$setInstance$cp(null);
        ServiceLocator.accessor.install(RuntimeEnvironment.getApplication());
        ServiceLocator.accessor.getAppConfig().fetch();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clearPurchases() {
        BillingClient.setPurchasesForTest("subs", null);
    }

    /** Buying through the store stand-in ends cancelled, so the splash stays until it is closed. */
    @Test
    public void cancelledPurchaseKeepsTheSplashUntilClosed() {
        StoreSplashActivity splash = Robolectric.buildActivity(StoreSplashActivity.class).setup().get();
        splash.findViewById(R.id.store_splash_activity_content_buy).performClick();
        splash.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(ServiceLocator.accessor.getFullVersionManager().isFullVersion());
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.store_splash_activity_content_close).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ownedFullVersionClosesTheSplash() throws Exception {
        String sku = ServiceLocator.accessor.getAppConfig().getSubscriptionFullVersionSku();
        BillingClient.setPurchasesForTest("subs", Collections.singletonList(
                new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}", "")));
        StoreSplashActivity splash = Robolectric.buildActivity(StoreSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }
}
