// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetailsResponseListener (not served here).
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the details of the products asked for.
 */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
