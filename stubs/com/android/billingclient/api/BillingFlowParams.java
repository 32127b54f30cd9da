// Stand-in for Google Play Billing's com.android.billingclient.api.BillingFlowParams (not served here).
package com.android.billingclient.api;

import java.util.List;

/**
 * What a purchase flow is for: the product details and offer to buy.
 */
public final class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds {@link BillingFlowParams}. */
    public static final class Builder {

        private Builder() {
        }

        /**
         * Setters here drop their arguments, so the built params carry nothing; the library's keep
         * the products and offer token for the purchase flow.
         */
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    /** One product of the flow, with the offer chosen. */
    public static final class ProductDetailsParams {

        private ProductDetailsParams() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Builds {@link ProductDetailsParams}. */
        public static final class Builder {

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams();
            }
        }
    }
}
