/*
 * Implements BillingManager on the Play Billing client, which setPurchasesListener creates and
 * which every other client call requires. Calls made before that client exists throw
 * IllegalStateException through requireClient. A connected flag, set by the setup callback and
 * cleared on disconnect or endConnection, lets startConnection skip reconnecting. Queries,
 * acknowledgement and the purchase flow pass straight through to the client.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.jvm.internal.Intrinsics;

public final class PlayBillingManager implements BillingManager {

    private final Context context;

    /**
     * Null until setPurchasesListener builds it; after that it is never replaced.
     */
    private BillingClient billingClient;
    private PurchasesListener purchasesListener;
    /**
     * True after a setup response of 0; cleared by a service disconnect or by endConnection.
     */
    private boolean connected;


    public PlayBillingManager(Context context) {
        this.context = context;
    }


    /**
     * Guard for every client-using method; it throws rather than letting a null client be used.
     */
    private final void requireClient() {
        if (this.billingClient == null) {
            throw new IllegalStateException("You should set up PlayBillingManager before calling this method");
        }
    }


    private void connect(BillingManager.SetupListener listener) {
        this.requireClient();
       BillingClientStateListener stateListener = new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int responseCode = billingResult.getResponseCode();
                // Only response code 0 marks the client connected; the listener is called with the
                // code either way, so it sees failures as well.
                if (responseCode == 0) {
                    connected = true;
                }

                listener.onSetupFinished(responseCode);
            }


            // The flag is cleared without notifying anyone; the next startConnection reconnects
            // through connect.
            public void onBillingServiceDisconnected() {
                connected = false;
            }

        };
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        client.startConnection(stateListener);
    }


    public void queryPurchases(String productType, PurchasesResponseListener purchasesResponseListener) {
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(purchasesResponseListener, "purchasesResponseListener");
        this.requireClient();
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        // The query carries only the product type; results arrive asynchronously on the given
        // listener.
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), purchasesResponseListener);
    }


    public void acknowledgePurchase(AcknowledgePurchaseParams acknowledgePurchaseParams) {
        Intrinsics.checkNotNullParameter(acknowledgePurchaseParams, "acknowledgePurchaseParams");
        this.requireClient();
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        // The acknowledgement result is ignored
        client.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
        });
    }


    public void startConnection(BillingManager.SetupListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // When already connected, success code 0 is reported at once on the caller's thread
        // without contacting the client; otherwise the result arrives later from the setup
        // callback.
        if (this.connected) {
            callback.onSetupFinished(0);
        } else {
            this.connect(callback);
        }

    }


    public void endConnection() {
        // With no client yet, only the flag is reset.
        if (this.billingClient != null) {
            this.billingClient.endConnection();
        }
        this.connected = false;
    }


    public void setPurchasesListener(BillingManager.PurchasesListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only the first call takes effect; later calls return early and keep the first listener
        // and client.
        if (this.billingClient != null) {
            return;
        }
        this.purchasesListener = listener;

        this.billingClient = BillingClient.newBuilder(this.context).setListener((billingResult, purchases) -> {
            // Updates are forwarded only on response code 0; any other result is dropped without
            // notice.
            if (billingResult.getResponseCode() == 0) {
                listener.onPurchasesUpdated(purchases);
            }
        }).enablePendingPurchases().build();
    }


    public void queryProductDetails(QueryProductDetailsParams queryProductDetailsParams, ProductDetailsResponseListener productDetailsResponseListener) {
        Intrinsics.checkNotNullParameter(queryProductDetailsParams, "queryProductDetailsParams");
        Intrinsics.checkNotNullParameter(productDetailsResponseListener, "productDetailsResponseListener");
        this.requireClient();
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        client.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }


    public BillingResult launchBillingFlow2(Activity activity, BillingFlowParams build) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(build, "build");
        this.requireClient();
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        // The returned result covers only launching the flow; the purchase itself is reported
        // through the purchases listener.
        BillingResult billingResult = client.launchBillingFlow(activity, build);
        Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient!!.launchBillingFlow(activity, build)");
        return billingResult;
    }


}
