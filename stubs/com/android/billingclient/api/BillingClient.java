// Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClient), which no
// registry here serves. It answers "unpaid": the connection is set up (response 0), purchase queries
// return no purchases, product queries answer the details of each product asked for, and a purchase
// flow ends at once as cancelled by the user (1), which it writes to the log; an acknowledgement answers 0.
// Listeners are called back at once, on the calling thread.
// Only a test may put purchases in: setPurchasesForTest, which no main code calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * For tests only: the purchases that later queries of this product type ("inapp" or "subs") answer.
     * Null clears them.
     */
    public static void setPurchasesForTest(String productType, List<Purchase> purchases) {
        if (purchases == null) {
            testPurchases.remove(productType);
        } else {
            testPurchases.put(productType, new ArrayList<>(purchases));
        }
    }

    /**
     * The context is ignored here, whereas the library's builder keeps it to reach the Play Store
     * billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(OK));
    }

    /**
     * Does nothing here, whereas the library closes its service connection.
     */
    public void endConnection() {
    }

    public void queryPurchasesAsync(QueryPurchasesParams queryPurchasesParams, PurchasesResponseListener listener) {
        List<Purchase> purchases = testPurchases.get(queryPurchasesParams.productType);
        listener.onQueryPurchasesResponse(new BillingResult(OK), purchases == null ? new ArrayList<>() : new ArrayList<>(purchases));
    }

    /** The caller reads nothing of the answer. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        listener.onProductDetailsResponse(new BillingResult(OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            productIds.add(product.productDetails.getProductId());
        }
        Log.i("BillingClient", "Billing flow of " + productIds + " cancelled by the user: no store here");
        BillingResult result = new BillingResult(USER_CANCELED);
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
            return new BillingClient(listener);
        }
    }
}
