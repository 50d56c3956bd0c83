/*
 * Defines a billing service contract: register a purchases listener, connect, then query products
 * and purchases, acknowledge purchases and launch the purchase flow. Results of queries arrive
 * through the given listeners, while launchBillingFlow2 returns its result directly.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;

public interface BillingManager {

    void setPurchasesListener(PurchasesListener listener);
    void startConnection(SetupListener listener);
    void endConnection();
    void queryProductDetails(QueryProductDetailsParams queryProductDetailsParams, ProductDetailsResponseListener listener);
    void queryPurchases(String productType, PurchasesResponseListener listener);
    void acknowledgePurchase(AcknowledgePurchaseParams params);
    BillingResult launchBillingFlow2(Activity activity, BillingFlowParams build);

    interface PurchasesListener {

        /**
         * Called with purchases pushed by the billing service, for example after a purchase flow
         * completes.
         */
        void onPurchasesUpdated(List<? extends Purchase> purchases);
    }

    interface SetupListener {

        /**
         * Receives the setup response code; the Play implementation passes 0 when it is already
         * connected.
         */
        void onSetupFinished(int code);
    }
}
