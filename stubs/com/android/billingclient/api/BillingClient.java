// Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClient), which no
// registry here serves. It answers "unpaid": the connection is set up (response 0), purchase queries
// return no purchases, product queries answer SERVICE_UNAVAILABLE (2) with an empty list as for a store
// that cannot be reached, and a purchase flow ends at once as cancelled by the user (1).
// Listeners are called back at once, on the calling thread.
// Only a test may put purchases in: setPurchasesForTest, which no main code calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_UNAVAILABLE = 2;
    private static final int ITEM_NOT_OWNED = 8;

    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * For tests only: the purchases that later queries of this product type ("inapp" or "subs") answer.
     * Null or an empty list clears them.
     */
    public static void setPurchasesForTest(String productType, List<Purchase> purchases) {
        synchronized (testPurchases) {
            if (purchases == null || purchases.isEmpty()) {
                testPurchases.remove(productType);
            } else {
                testPurchases.put(productType, new ArrayList<>(purchases));
            }
        }
    }

    private static List<Purchase> purchasesOf(String productType) {
        synchronized (testPurchases) {
            List<Purchase> purchases = testPurchases.get(productType);
            return purchases == null ? new ArrayList<>() : new ArrayList<>(purchases);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    public void endConnection() {
    }

    public void queryPurchasesAsync(QueryPurchasesParams queryPurchasesParams, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(OK, ""), purchasesOf(queryPurchasesParams.productType));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean owned = false;
        synchronized (testPurchases) {
            for (List<Purchase> purchases : testPurchases.values()) {
                for (Purchase purchase : purchases) {
                    owned |= purchase.getPurchaseToken().equals(params.purchaseToken);
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(owned ? OK : ITEM_NOT_OWNED, ""));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(
                new BillingResult(SERVICE_UNAVAILABLE, "Store not reachable"), Collections.<ProductDetails>emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(USER_CANCELED, "No store: nothing purchased");
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
