/*
 * Defines how callers drive a billing store: initialize, read getState, then query ownership or
 * product details and start purchases. StoreState has an idle value, an initializing value and
 * three finished outcomes. The outcomes keep an unavailable billing service apart from other
 * errors. PurchaseListener carries two separate events.
 */
package purchase;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * A store of in-app products (Google Play Billing): start-up, owned products and purchase flows.
 * Implemented by billing.PlayStoreManager.
 */
public interface PurchaseStore {

    /**
     * Connects and queries the existing purchases once; listeners get onInitialized.
     */
    void initialize();

    @NotNull
    StoreState getState();

    @NotNull
    List<String> getOwnedProducts();

    boolean isProductOwned(@NotNull String productId);

    boolean hasNoPurchases();

    /**
     * Starts the purchase flow of the product; a null offerId buys it without a specific offer.
     */
    void purchase(@NotNull Activity activity, @NotNull String productId, @NotNull ProductType productType, String offerId);

    void addListener(@NotNull PurchaseListener listener);

    /**
     * Closes the billing connection; a later purchase connects again.
     */
    void endConnection();

    /**
     * Details of a product, or null when none are known.
     */
    ProductInfo getProductInfo(@NotNull String productId);

    /**
     * Details of a product known to the store.
     */
    interface ProductInfo {
    }

    /**
     * The billing product type, with the value the billing library expects.
     */
    enum ProductType {
        /**
         * getValue gives the string the billing library takes for each type, one for one-time
         * products and one for subscriptions.
         */
        INAPP("inapp"),
        SUBS("subs");

        private final String value;

        ProductType(String value) {
            this.value = value;
        }

        @NotNull
        public String getValue() {
            return this.value;
        }
    }

    interface PurchaseListener {

        /**
         * Two distinct callbacks: onInitialized follows initialize, and onPurchasesUpdated covers
         * changes to purchases.
         */
        void onPurchasesUpdated();

        void onInitialized();
    }

    enum StoreState {
        IDLE,
        INITIALIZING,
        INITIALIZED_SUCCEEDED,
        /**
         * Billing-unavailable is its own state, so callers can treat it differently from any other
         * failure.
         */
        INITIALIZED_ERROR_BILLING_UNAVAILABLE,
        INITIALIZED_ERROR_OTHER
    }
}
