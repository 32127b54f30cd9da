// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesResponseListener (not served here).
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the user's owned purchases.
 */
public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
