/*
 * Serves as SplashActivity's billing connection listener. Once setup succeeds, it queries
 * subscription purchases and stores the isPremiumPurchased flag in the activity's preferences. It
 * then recreates the activity so the activity starts over with the stored value. A failed setup
 * does nothing, and a disconnect is only logged. Nothing here reconnects.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.download.whatstatus.Activity.SplashActivity;

import java.util.List;

public final class PremiumCheckListener implements BillingClientStateListener {
    public final SplashActivity activity;
    public final BillingClient billingClient;

    public PremiumCheckListener(SplashActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult it) {
        if (it.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillingClient client = this.billingClient;
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            // The "subs" type limits the query to subscriptions, so one-time in-app purchases are
            // not seen here.
            builder.setProductType("subs");
            client.queryPurchasesAsync(builder.build(), new PurchasesResponseListener() {
                @Override
                public final void onQueryPurchasesResponse(BillingResult it1, List<Purchase> list) {
                    if (it1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d("testOffer", list.size() + " size");
                        // Any returned subscription counts as premium, whatever its state, and the
                        // message view is hidden. An empty list stores false.
                        if (!list.isEmpty()) {
                            activity.prefsEditor.putBoolean("isPremiumPurchased", true);
                            activity.prefsEditor.apply();
                            activity.messageView.setVisibility(View.GONE);
                        } else {
                            activity.prefsEditor.putBoolean("isPremiumPurchased", false);
                            activity.prefsEditor.apply();
                        }
                        // Recreation happens for both outcomes, but only when the query succeeded.
                        // A failed query leaves the preferences and the screen unchanged.
                        activity.recreate();
                    }
                }
            });
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.d("Error", "Service Disconnected");
    }
}
