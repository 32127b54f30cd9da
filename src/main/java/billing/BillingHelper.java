/*
 * Builds one billing client whose purchase results go to SharedCallbacks.PURCHASE_CALLBACK. Each
 * purchase request chains three asynchronous steps: connect, query the product's details, then
 * launch the flow. Each step runs only when the one before answered OK, and any failure ends the
 * chain with no report to the caller.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.callbacks.SharedCallbacks;

import java.util.Collections;
import java.util.List;

/**
 * The premium screen's purchase flow over Google Play Billing: looks up a subscription by its product id and
 * opens Play's purchase sheet for its first offer. The outcome reaches the billing client's purchases listener.
 */
public final class BillingHelper {

    /**
     * Created once per helper and reused by every launchPurchase call, which starts its connection
     * again each time.
     */
    public final BillingClient billingClient;

    public BillingHelper(Activity activity) {
        // enablePendingPurchases lets the client report purchases that are paid later in the
        // pending state.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(SharedCallbacks.PURCHASE_CALLBACK)
                .enablePendingPurchases()
                .build();
    }

    /** Starts the purchase of the subscription {@code productId}, once Play has described it. */
    public void launchPurchase(Activity activity, String productId) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed setup returns without retrying, and a disconnect is ignored below, so
                // nothing happens until launchPurchase is called again.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // Only the SUBS type is queried, so an id that is not a subscription yields no
                // details and the chain stops.
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()))
                        .build();
                billingClient.queryProductDetailsAsync(params, (result, productDetailsList) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || productDetailsList.isEmpty()) {
                        return;
                    }
                    // Only the first product is used, since only one id was requested.
                    ProductDetails details = productDetailsList.get(0);
                    List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                    if (offers == null || offers.isEmpty()) {
                        return;
                    }
                    // The first subscription offer's token is used, so with several offers the one
                    // Play lists first is always the one bought.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(details)
                                            .setOfferToken(offers.get(0).getOfferToken())
                                            .build()))
                            .build();
                    // Launched from the query callback; the purchase result arrives later at the
                    // listener given in the constructor, not here.
                    billingClient.launchBillingFlow(activity, flowParams);
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
