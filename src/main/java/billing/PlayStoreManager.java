/*
 * Connects a Play Billing wrapper to the PurchaseStore interface and keeps owned products in a
 * PurchaseRepository. initialize registers the live purchase listener, then connects, queries
 * subscription and in-app purchases, records the purchased ones, notifies listeners and sets the
 * state from the connection response code. purchase only runs after a successful initialization:
 * it reconnects, looks up the product details and launches the billing flow. Purchases reported to
 * the registered listener are acknowledged and recorded. The listeners list, the state field and
 * the repository are shared by all these paths.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import purchase.PurchaseStore;
import purchase.PurchaseStore.ProductInfo;
import purchase.PurchaseStore.ProductType;
import purchase.PurchaseStore.PurchaseListener;
import purchase.PurchaseStore.StoreState;
import thread.handler.Scheduler;
import kotlin.Unit;

public final class PlayStoreManager implements PurchaseStore {
    public static final Companion Companion = new Companion(null);
    private final BillingManager playBillingManager;
    private final PurchaseRepository purchaseRepository;
    private final Scheduler threadMainPost;
    /**
     * Built once in the constructor and kept so that initialize registers this same instance with
     * the billing manager.
     */
    private final BillingManager.PurchasesListener purchaseListener;
    /**
     * Kept in insertion order, and each notification walks the whole list. addListener keeps it
     * free of equal entries.
     */
    private final ArrayList<PurchaseListener> listeners;
    private final HashMap<String, ProductInfo> productMap;
    private final HashSet<String> pendingProductIds;
    /**
     * Starts at IDLE and is changed only by initialize and its query callback, so it also guards
     * against a second initialization.
     */
    private StoreState state;

    public PlayStoreManager(BillingManager playBillingManager, PurchaseRepository purchaseRepository, Scheduler threadMainPost) {
        Intrinsics.checkNotNullParameter(playBillingManager, "playBillingManager");
        Intrinsics.checkNotNullParameter(purchaseRepository, "purchaseRepository");
        Intrinsics.checkNotNullParameter(threadMainPost, "threadMainPost");
        this.playBillingManager = playBillingManager;
        this.purchaseRepository = purchaseRepository;
        this.threadMainPost = threadMainPost;
        this.purchaseListener = createPurchaseListener();
        this.listeners = new ArrayList<>();
        this.productMap = new HashMap<>();
        this.pendingProductIds = new HashSet<>();
        this.state = StoreState.IDLE;
    }

    /**
     * Listeners get onPurchasesUpdated at most once per query, however many purchases qualify. The
     * optional callback then receives the connection response code, not the per-query results.
     */
    private void queryExistingPurchases(Function1<? super Integer, Unit> function1) {
        queryPurchases((responseCode, purchases) -> {
            Intrinsics.checkNotNullParameter(purchases, "purchases");
            boolean newPurchasesFound = false;
            for (Purchase purchase : purchases) {
                // 1 = purchased
                if (purchase.getPurchaseState() != 1) continue;
                this.purchaseRepository.addPurchased(purchase.getProducts());
                // The repository has just recorded this purchase's products, so every purchased
                // item counts. Purchases in any other state are ignored.
                if (this.purchaseRepository.ownsAny(purchase.getProducts())) {
                    newPurchasesFound = true;
                }
            }
            if (newPurchasesFound) {
                for (PurchaseListener listener : this.listeners) {
                    listener.onPurchasesUpdated();
                }
            }
            // The callback runs after the listeners are notified, so during initialize any
            // onPurchasesUpdated handler still sees the state INITIALIZING.
            Function1<? super Integer, Unit> callback = function1;
            if (callback != null) {
                callback.invoke(responseCode);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Only purchased, not yet acknowledged purchases are sent on; pending ones and repeats are
     * skipped. The outcome of the acknowledge call is not observed here.
     */
    private final void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != 1) return;
        if (purchase.isAcknowledged()) return;

        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n           …ken)\n            .build()");
        this.playBillingManager.acknowledgePurchase(params);
    }

    /**
     * A null list is ignored. Each purchased item is acknowledged before it is recorded, and
     * listeners are notified once per qualifying purchase, so a batch of two qualifying purchases
     * notifies them twice.
     */
    private BillingManager.PurchasesListener createPurchaseListener() {
        return purchases -> {
            if (purchases == null) return;
            for (Purchase purchase : purchases) {
                List<String> productIds = purchase.getProducts();
                Intrinsics.checkNotNullExpressionValue(productIds, "purchase.products");
                if (purchase.getPurchaseState() != 1) continue;
                acknowledgePurchase(purchase);
                this.purchaseRepository.addPurchased(productIds);
                if (this.purchaseRepository.ownsAny(productIds)) {
                    for (PurchaseListener listener : this.listeners) {
                        listener.onPurchasesUpdated();
                    }
                }
            }
        };
    }

    @Override
    public void initialize() {
        // Any later call returns at once, including after an error state, because nothing in this
        // class sets the state back to IDLE.
        if (this.state != StoreState.IDLE) return;
        this.state = StoreState.INITIALIZING;
        this.playBillingManager.setPurchasesListener(this.purchaseListener);
        queryExistingPurchases((responseCode) -> {
            // For example, code 0 gives INITIALIZED_SUCCEEDED, 3 gives
            // INITIALIZED_ERROR_BILLING_UNAVAILABLE, and any other code such as 2 gives
            // INITIALIZED_ERROR_OTHER.
            this.state = responseCode == 0 ? StoreState.INITIALIZED_SUCCEEDED :
                    responseCode == 3 ? StoreState.INITIALIZED_ERROR_BILLING_UNAVAILABLE :
                            StoreState.INITIALIZED_ERROR_OTHER;
            // onInitialized fires for every outcome, errors included, so listeners must check
            // getState.
            for (PurchaseListener listener : this.listeners) {
                listener.onInitialized();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public StoreState getState() {
        return this.state;
    }

    @Override
    public List<String> getOwnedProducts() {
        return this.purchaseRepository.getOwnedProducts();
    }

    @Override
    public boolean isProductOwned(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        return this.purchaseRepository.isOwned(productId);
    }

    @Override
    public boolean hasNoPurchases() {
        return this.purchaseRepository.isEmpty();
    }

    @Override
    public void purchase(Activity activity, String productId, ProductType productType, String offerId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productType, "productType");
        // Returns without any callback or error when initialization has not succeeded.
        if (this.state != StoreState.INITIALIZED_SUCCEEDED) return;
        // A fresh connection is started for every purchase, and a non-zero response code ends the
        // attempt silently.
        this.playBillingManager.startConnection((responseCode) -> {
            if (responseCode != 0) return;
            List<QueryProductDetailsParams.Product> productList = CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType.getValue())
                    .build());
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder().setProductList(productList);
            Intrinsics.checkNotNullExpressionValue(paramsBuilder, "newBuilder().setProductList(productList)");
            this.playBillingManager.queryProductDetails(paramsBuilder.build(),
                    (billingResult, productDetailsList) -> {
                        // The first returned detail whose id equals productId is used. If none
                        // matches, no billing flow is launched and the caller is not told.
                        ProductDetails productDetails = null;
                        for (ProductDetails details : productDetailsList) {
                            if (Intrinsics.areEqual(details.getProductId(), productId)) {
                                productDetails = details;
                                break;
                            }
                        }
                        if (productDetails == null) return;
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder1 = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
                        Intrinsics.checkNotNullExpressionValue(paramsBuilder1, "newBuilder()\n           …ctDetails(productDetails)");
                        // offerId is passed as the offer token. With null, no token is set.
                        if (offerId != null) {
                            paramsBuilder1.setOfferToken(offerId);
                        }
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParams = CollectionsKt.listOf(paramsBuilder1.build());
                        BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams);
                        Intrinsics.checkNotNullExpressionValue(billingFlowParamsBuilder, "newBuilder().setProductD…uild())\n                )");
                        this.playBillingManager.launchBillingFlow2(activity, billingFlowParamsBuilder.build());
                    });
        });
    }

    @Override
    public void addListener(PurchaseListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Adding an equal listener again leaves a single entry, so it is not notified twice.
        if (this.listeners.contains(listener)) return;
        this.listeners.add(listener);
    }

    @Override
    public void endConnection() {
        this.playBillingManager.endConnection();
    }

    @Override
    public ProductInfo getProductInfo(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        // Returns null for any id that has no entry in the map.
        return this.productMap.get(productId);
    }

    /**
     * Always answers on the main thread through threadMainPost. On a failed connection it passes
     * the failing code and the list from CollectionsKt.emptyList().
     */
    private void queryPurchases(Function2<? super Integer, ? super List<? extends Purchase>, Unit> function2) {
        // The connection code is what reaches function2 in both branches. On success it is 0,
        // whatever the two purchase queries return.
        this.playBillingManager.startConnection((responseCode) -> {
            if (responseCode != 0) {
                this.threadMainPost.post(() -> {
                    function2.invoke(responseCode, CollectionsKt.emptyList());
                });
                return;
            }
            // The in-app query starts only after the subscription query answers. Both queries'
            // billing results are ignored, and only their lists are used.
            this.playBillingManager.queryPurchases("subs", (billingResult, subsPurchasesList) -> {
                this.playBillingManager.queryPurchases("inapp", (billingResult2, inAppPurchasesList) -> {
                    // Delivers in-app and subscription purchases together on the main thread
                    this.threadMainPost.post(() -> {
                        // The merged list holds in-app purchases first, then subscriptions.
                        ArrayList<Purchase> purchases = new ArrayList<>();
                        purchases.addAll(inAppPurchasesList);
                        purchases.addAll(subsPurchasesList);
                        function2.invoke(responseCode, purchases);
                    });
                });
            });
        });
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
