// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (the library is not served here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The connection to Google Play's billing service. It connects at once (OK) and answers that nothing was
 * bought. Only a test's own call of {@link #reportPurchaseForTest(Purchase)} puts a purchase on record;
 * nothing in the app, no setting and no date can. Callbacks run on the main thread.
 */
public final class BillingClient {

    /** Response codes. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final List<Purchase> RECORDED_PURCHASES = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(Builder builder) {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: puts {@code purchase} on record, so that later purchase queries return it. Only tests call
     * this.
     */
    public static void reportPurchaseForTest(Purchase purchase) {
        synchronized (RECORDED_PURCHASES) {
            RECORDED_PURCHASES.add(purchase);
        }
    }

    /** Test hook: clears what {@link #reportPurchaseForTest(Purchase)} recorded. */
    public static void clearPurchasesForTest() {
        synchronized (RECORDED_PURCHASES) {
            RECORDED_PURCHASES.clear();
        }
    }

    private static List<Purchase> recordedPurchases() {
        synchronized (RECORDED_PURCHASES) {
            return Collections.unmodifiableList(new ArrayList<>(RECORDED_PURCHASES));
        }
    }

    /** Connects and tells {@code listener} that the setup finished OK. */
    public void startConnection(BillingClientStateListener listener) {
        // Always OK here, and onBillingServiceDisconnected is never called; the library reports
        // when Play's billing service cannot be reached or drops.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** Answers with the purchases on record: none, unless a test recorded one. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = recordedPurchases();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK), purchases));
    }

    /** Answers OK with no product: nothing is on sale here. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // The params are ignored and every query answers an empty list, unlike the library, which
        // returns the details of the products asked for.
        mainHandler.post(() -> listener.onProductDetailsResponse(
                new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    /** No purchase flow can start here (there is no product to buy): answers ITEM_UNAVAILABLE. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
    }

    /** Builds a {@link BillingClient}. */
    public static final class Builder {

        private Builder() {
        }

        /** No purchase is ever made here, so {@code listener} is never told anything. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * There is no listener check here; the library's build throws IllegalArgumentException
         * when setListener was not called.
         */
        public BillingClient build() {
            return new BillingClient(this);
        }
    }
}
