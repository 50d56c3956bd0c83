// Stand-in for Google Play Billing's product details (com.android.billingclient.api.ProductDetails). The
// stand-in client makes one for each product that a query asks for.
package com.android.billingclient.api;

public final class ProductDetails {

    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
