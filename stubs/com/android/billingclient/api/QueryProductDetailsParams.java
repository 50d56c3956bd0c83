// Stand-in for Google Play Billing's product query parameters
// (com.android.billingclient.api.QueryProductDetailsParams with its Product entries).
package com.android.billingclient.api;

import java.util.List;

/**
 * Keeps the product list as given: build accepts a null or empty list, which Google Play Billing's
 * builder rejects.
 */
public final class QueryProductDetailsParams {

    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> productList;

        private Builder() {
        }

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static final class Product {
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            /** The stand-in answers details by product id alone. */
            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                // Builds with no product id or type set, where the library's builder requires
                // both.
                return new Product(productId);
            }
        }
    }
}
