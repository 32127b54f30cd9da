/*
 * Serves as the purchases-query callback for PremiumActivity and as three sort or filter callbacks
 * from tab layouts, each casting the single untyped target to the class it expects. An instance
 * works only for the interface whose target class it was built with; any other method throws
 * ClassCastException.
 */
package app.callbacks;

import android.util.Log;

import app.savedimages.ImageListFragment2;
import app.savedimages.SavedVideosFragment2;
import app.savedimages.SavedVideosFragment3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts5;

import java.util.List;
import java.util.Objects;

public final class PremiumPurchaseListener implements PurchasesResponseListener, Tablayouts5.VidNameSorter, Tablayouts3.ImgSortListener, Tablayouts2.QueryListener {
    public final Object target;

    public PremiumPurchaseListener(Object target) {
        this.target = target;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult1, List list) {
        PremiumActivity this$0 = (PremiumActivity)target;
        Objects.requireNonNull(this$0, "this$0");
        Objects.requireNonNull(billingResult1, "billingResult1");
        Objects.requireNonNull(list, "list");
        // Only response code 0 (BillingResponseCode.OK) changes anything; on other codes the
        // stored flag and screen stay as they were. Any non-empty list counts as premium and an
        // empty list clears it.
        if (billingResult1.getResponseCode() == 0) {
            Log.d("testOffer", list.size() + " size");
            boolean z = false;
            if (!list.isEmpty()) {
                this$0.getEditor().putBoolean("isPremiumPurchased", true);
            } else {
                this$0.getEditor().putBoolean("isPremiumPurchased", z);
            }
            this$0.getEditor().apply();
            // apply updates the in-memory preferences at once, so recreate rebuilds the screen
            // with the new flag.
            this$0.recreate();
        }
    }

    @Override
    public void sortByImgName() {
        ((ImageListFragment2) target).sortByImgName();
    }
    @Override
    public void filterQuery(String str) {
        ((SavedVideosFragment3) this.target).filterQuery(str);
    }
    @Override
    public void sortVideos() {
        ((SavedVideosFragment2) this.target).sortVideos();
    }
}
