// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (not served here).
package com.android.billingclient.api;

import java.util.List;

/**
 * A product on sale in Google Play. Nothing is on sale here: the stand-in client never returns one.
 */
public abstract class ProductDetails {

    /**
     * Abstract here; the library's class is concrete, with more getters.
     */
    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    /** One offer of a subscription. */
    public abstract static class SubscriptionOfferDetails {

        public abstract String getOfferToken();
    }
}
