package fullversion;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import billing.BillingManager;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import thread.handler.Scheduler;

import org.jetbrains.annotations.NotNull;

/**
 * Full version over Google Play Billing. The state starts locked and is set only from the
 * purchases the billing service returns for the full-version SKU of the remote config (state 1 =
 * purchased); a purchase is acknowledged when needed. A failed query keeps the last state. Nothing
 * is stored on the device, so every process asks the billing service again.
 */
public final class PlayFullVersionManager implements FullVersionManager {

    /**
     * Purchase.PurchaseState.PURCHASED.
     */
    private static final int PURCHASE_STATE_PURCHASED = 1;

    /**
     * BillingResponseCode.OK and BILLING_UNAVAILABLE.
     */
    private static final int RESPONSE_OK = 0;
    private static final int RESPONSE_BILLING_UNAVAILABLE = 3;

    private static final String PRODUCT_TYPE_SUBS = "subs";
    private static final String PRODUCT_TYPE_INAPP = "inapp";

    private final BillingManager billingManager;
    private final AppConfig appConfig;
    private final Scheduler mainThread;
    private final ArrayList<FullVersionListener> listeners;

    private boolean clientReady;
    private boolean fullVersion;
    private boolean subscribed;
    private boolean billingUnavailable;

    public PlayFullVersionManager(@NotNull BillingManager billingManager, @NotNull AppConfig appConfig, @NotNull Scheduler mainThread) {
        Intrinsics.checkNotNullParameter(billingManager, "billingManager");
        Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        Intrinsics.checkNotNullParameter(mainThread, "mainThread");
        this.billingManager = billingManager;
        this.appConfig = appConfig;
        this.mainThread = mainThread;
        this.listeners = new ArrayList<>();
    }

    /**
     * The billing client is created on first use, not at construction.
     */
    private void ensureClient() {
        if (this.clientReady) {
            return;
        }
        this.clientReady = true;
        // Purchases finished in the purchase flow are checked again through a query, so the state
        // always comes from the purchases the billing service owns.
        this.billingManager.setPurchasesListener(purchases -> this.mainThread.post(this::refresh));
    }

    private String getSku() {
        return this.appConfig.getSubscriptionFullVersionSku();
    }

    @Override
    public boolean isFullVersion() {
        return this.fullVersion;
    }

    @Override
    public boolean isSubscribed() {
        return this.subscribed;
    }

    @Override
    public boolean isLimitEnabled() {
        // The limits always apply without the full version.
        return true;
    }

    @Override
    public boolean isShopAvailable() {
        return !this.billingUnavailable;
    }

    @Override
    public void refresh() {
        ensureClient();
        this.billingManager.startConnection(code -> {
            if (code != RESPONSE_OK) {
                // Only the shop state follows a failed connection; the full-version state is kept.
                this.mainThread.post(() -> setBillingUnavailable(code == RESPONSE_BILLING_UNAVAILABLE));
                return;
            }
            this.billingManager.queryPurchases(PRODUCT_TYPE_SUBS, (subsResult, subsPurchases) ->
                    this.billingManager.queryPurchases(PRODUCT_TYPE_INAPP, (inAppResult, inAppPurchases) ->
                            this.mainThread.post(() -> onPurchasesQueried(subsResult, subsPurchases, inAppResult, inAppPurchases))));
        });
    }

    private void setBillingUnavailable(boolean unavailable) {
        if (this.billingUnavailable == unavailable) {
            return;
        }
        this.billingUnavailable = unavailable;
        notifyListeners();
    }

    /**
     * Both queries must succeed; otherwise the last state is kept.
     */
    private void onPurchasesQueried(BillingResult subsResult, List<Purchase> subsPurchases, BillingResult inAppResult, List<Purchase> inAppPurchases) {
        if (subsResult == null || subsResult.getResponseCode() != RESPONSE_OK
                || inAppResult == null || inAppResult.getResponseCode() != RESPONSE_OK) {
            return;
        }
        String sku = getSku();
        boolean ownsSubscription = ownsFullVersion(subsPurchases, sku);
        boolean ownsInApp = ownsFullVersion(inAppPurchases, sku);
        boolean changed = this.billingUnavailable
                || this.subscribed != ownsSubscription
                || this.fullVersion != (ownsSubscription || ownsInApp);
        this.billingUnavailable = false;
        this.subscribed = ownsSubscription;
        this.fullVersion = ownsSubscription || ownsInApp;
        if (changed) {
            notifyListeners();
        }
    }

    /**
     * A purchase counts when it is purchased and lists the SKU; it is acknowledged if it was not.
     */
    private boolean ownsFullVersion(List<Purchase> purchases, String sku) {
        if (purchases == null || sku == null || sku.length() == 0) {
            return false;
        }
        boolean owned = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != PURCHASE_STATE_PURCHASED) {
                continue;
            }
            List<String> products = purchase.getProducts();
            if (products == null || !products.contains(sku)) {
                continue;
            }
            owned = true;
            if (!purchase.isAcknowledged()) {
                this.billingManager.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build());
            }
        }
        return owned;
    }

    /**
     * Looks up the full-version subscription and launches its purchase flow. A failed connection
     * or an unknown product ends without a flow; the outcome of a flow comes back through the
     * purchases listener, which queries the purchases again.
     */
    @Override
    public void purchaseFullVersion(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ensureClient();
        String sku = getSku();
        if (sku == null || sku.length() == 0) {
            return;
        }
        this.billingManager.startConnection(code -> {
            if (code != RESPONSE_OK) {
                this.mainThread.post(() -> setBillingUnavailable(code == RESPONSE_BILLING_UNAVAILABLE));
                return;
            }
            List<QueryProductDetailsParams.Product> productList = CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(PRODUCT_TYPE_SUBS)
                    .build());
            this.billingManager.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
                    (billingResult, productDetailsList) -> {
                        if (productDetailsList == null) {
                            return;
                        }
                        for (ProductDetails details : productDetailsList) {
                            if (!Intrinsics.areEqual(details.getProductId(), sku)) {
                                continue;
                            }
                            List<BillingFlowParams.ProductDetailsParams> params = CollectionsKt.listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
                            this.mainThread.post(() -> this.billingManager.launchBillingFlow2(activity,
                                    BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build()));
                            return;
                        }
                    });
        });
    }

    /**
     * The activity is not needed to query purchases; the call only refreshes them.
     */
    @Override
    public void bindActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        refresh();
    }

    @Override
    public void addListener(@NotNull FullVersionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(@NotNull FullVersionListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Iterates a copy, so a listener may remove itself while being told.
     */
    private void notifyListeners() {
        for (FullVersionListener listener : new ArrayList<>(this.listeners)) {
            listener.onFullVersionChanged();
        }
    }
}
