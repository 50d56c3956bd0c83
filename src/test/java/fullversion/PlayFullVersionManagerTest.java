package fullversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.factory.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class PlayFullVersionManagerTest {
    @After
    public void clearPurchases() {
        BillingClient.setPurchasesForTest("subs", null);
    }

    @Test
    public void lockedUntilTheStoreReportsTheSubscription() throws Exception {
        ServiceLocator.access$setInstance$cp(null);
        ServiceLocator.accessor.install(RuntimeEnvironment.getApplication());
        ServiceLocator.accessor.getAppConfig().fetch();
        ShadowLooper.idleMainLooper();
        FullVersionManager manager = ServiceLocator.accessor.getFullVersionManager();
        int[] told = {0};
        manager.addListener(() -> told[0]++);

        manager.refresh();
        manager.purchaseFullVersion(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isFullVersion());
        assertTrue(manager.isShopAvailable());
        assertEquals(0, told[0]);

        String sku = ServiceLocator.accessor.getAppConfig().getSubscriptionFullVersionSku();
        BillingClient.setPurchasesForTest("subs", Collections.singletonList(new Purchase(
                "{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "")));
        manager.refresh();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isFullVersion());
        assertTrue(manager.isSubscribed());
        assertEquals(1, told[0]);
    }
}
