// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (not served here).
package com.android.billingclient.api;

import java.util.List;

/**
 * Told about purchases made or changed.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
