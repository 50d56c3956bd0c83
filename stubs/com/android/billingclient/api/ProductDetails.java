// Stand-in for Google Play Billing's product details (com.android.billingclient.api.ProductDetails). The
// stand-in store cannot be reached, so no instance is ever made.
package com.android.billingclient.api;

public final class ProductDetails {

    private final String productId;

    private ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
