/*
 * Seeds the test billing client with one subscription purchase whose productId is the full-version
 * SKU from the app config, and empties that list again. A test calls make before asking the
 * full-version manager to refresh, and calls clear in teardown so that no later test in the same
 * process starts as paid.
 */
package app.playlist3;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.json.JSONException;

import app.factory.ServiceLocator;

/** The full-version subscription (the remote config's SKU) as the billing stand-in reports it to a test. */
public final class FullVersionPurchase {
    private FullVersionPurchase() {
    }

    /** Bought: the store's next query of the subscriptions answers it. */
    public static void make() throws JSONException {
        String sku = ServiceLocator.accessor.getAppConfig().getSubscriptionFullVersionSku();
        // The purchase JSON holds only a productId and a purchaseToken; the Purchase constructor
        // parses it, which is why make declares JSONException.
        BillingClient.setPurchasesForTest("subs", Collections.singletonList(
                new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}", "")));
    }

    /** Unpaid again, for the next test. */
    public static void clear() {
        // Passing null for the subscriptions type replaces the seeded list.
        BillingClient.setPurchasesForTest("subs", null);
    }
}
