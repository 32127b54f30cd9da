/*
 * Dispatches button clicks by a kind code to one of three screens held in an untyped target: kind
 * 0 starts a subscription purchase on the premium screen, kind 1 saves the video status being
 * shown, and any other kind opens the status folder of a ParallelSpaceFragment. The target must be
 * of the class its kind expects, or the cast throws ClassCastException. The kind is fixed at
 * construction, so one instance always performs the same action.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import app.savedimages.ParallelSpaceFragment;

import billing.BillingHelper;

import com.download.whatstatus.Activity.PremiumActivity;
import com.download.whatstatus.Activity.VideoPlayer;

import java.io.IOException;
import java.util.Objects;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                int i = PremiumActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(premiumActivity, "this$0");
                // isBusy picks the plan: true launches the monthly product and false the yearly
                // one. Both go through the same BillingHelper, which must be non-null or
                // requireNonNull throws.
                if (premiumActivity.isBusy) {
                    BillingHelper billingHelper = premiumActivity.billingHelper;
                    Objects.requireNonNull(billingHelper);
                    billingHelper.launchPurchase(premiumActivity, premiumActivity.monthlyProductId);
                    return;
                }
                BillingHelper billingHelper2 = premiumActivity.billingHelper;
                Objects.requireNonNull(billingHelper2);
                billingHelper2.launchPurchase(premiumActivity, premiumActivity.yearlyProductId);
                return;
            }
            case 1: {
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                // The first non-null saved path decides the source, checked in a fixed order:
                // regular, parallel, business, business parallel. If all four are null the click
                // does nothing. Example: with savedWhatsAppPath and savedBusinessPath both set,
                // only the regular branch runs.
                if (videoPlayer.savedWhatsAppPath != null) {
                    // Above API 29 the save goes through the source-specific method with
                    // currentPath; on API 29 and below the file is copied to the download folder
                    // with a label string tied to the source. An IOException is only printed, so
                    // the user sees no error from this listener.
                    if (Build.VERSION.SDK_INT > 29) {
                        try {
                            videoPlayer.saveWhatsAppStatus(videoPlayer.currentPath);
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        videoPlayer.copyToDownloadFolder("StatusSaver_whtsap");
                        return;
                    }
                } else if (videoPlayer.savedWhatsAppParallelPath != null) {
                    if (Build.VERSION.SDK_INT > 29) {
                        try {
                            videoPlayer.saveParallelStatus(videoPlayer.currentPath);
                            return;
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            return;
                        }
                    } else {
                        videoPlayer.copyToDownloadFolder("StatusSaver_paralel");
                        return;
                    }
                } else if (videoPlayer.savedBusinessPath != null) {
                    if (Build.VERSION.SDK_INT > 29) {
                        try {
                            videoPlayer.saveBusinessStatus(videoPlayer.currentPath);
                            return;
                        } catch (IOException e3) {
                            e3.printStackTrace();
                            return;
                        }
                    } else {
                        videoPlayer.copyToDownloadFolder("StatusSaver_businuess");
                        return;
                    }
                } else if (videoPlayer.savedBusinessParallelPath == null) {
                    return;
                } else {
                    if (Build.VERSION.SDK_INT > 29) {
                        try {
                            videoPlayer.saveBusinessParallelStatus(videoPlayer.currentPath);
                            return;
                        } catch (IOException e4) {
                            e4.printStackTrace();
                            return;
                        }
                    } else {
                        videoPlayer.copyToDownloadFolder("StatusSaver_businuess_paralel");
                        return;
                    }
                }
            }
            default:
                // Every kind other than 0 and 1 lands here.
                ParallelSpaceFragment.openStatusFolder((ParallelSpaceFragment) this.target);
        }
    }
}
