// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (the library is not served here).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, made from its Play JSON. The stand-in client never makes one; only a test does, and hands it to
 * {@link BillingClient#reportPurchaseForTest(Purchase)}.
 */
public final class Purchase {

    /** Reads {@code jsonPurchaseInfo}; it must be a JSON object. */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // The JSON is parsed and then dropped, along with the signature; the library keeps both
        // behind getters.
        new JSONObject(jsonPurchaseInfo);
    }
}
