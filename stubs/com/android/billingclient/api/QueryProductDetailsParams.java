// Stand-in for Google Play Billing's com.android.billingclient.api.QueryProductDetailsParams (not served here).
package com.android.billingclient.api;

import java.util.List;

/**
 * Which products a product-details query asks for.
 */
public final class QueryProductDetailsParams {

    private QueryProductDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds {@link QueryProductDetailsParams}. */
    public static final class Builder {

        private Builder() {
        }

        /**
         * Setters here drop their arguments; the library keeps the product ids and types and
         * queries Play for exactly those.
         */
        public Builder setProductList(List<Product> productList) {
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams();
        }
    }

    /** One product asked for: its id and type. */
    public static final class Product {

        private Product() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Builds a {@link Product}. */
        public static final class Builder {

            private Builder() {
            }

            public Builder setProductId(String productId) {
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product();
            }
        }
    }
}
