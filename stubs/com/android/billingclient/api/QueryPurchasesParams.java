// Stand-in for Google Play Billing's com.android.billingclient.api.QueryPurchasesParams (not served here).
package com.android.billingclient.api;

/**
 * What a purchases query asks for: the product type ("subs" or "inapp").
 */
public final class QueryPurchasesParams {

    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds {@link QueryPurchasesParams}. */
    public static final class Builder {

        private Builder() {
        }

        /**
         * The type is dropped here; the library keeps it for the query.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
