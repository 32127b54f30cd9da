// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (the library is not served here).
package com.android.billingclient.api;

/**
 * The outcome of a billing call: its response code (see {@link BillingClient.BillingResponseCode}).
 */
public final class BillingResult {

    private final int responseCode;

    /**
     * No debug message, unlike the library's BillingResult.
     */
    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
