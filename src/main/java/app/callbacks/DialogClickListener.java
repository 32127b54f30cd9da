/*
 * Handles a click in one of three ways, chosen by actionType. Type 0 asks an ImageViewer for
 * delete confirmation through an AlertDialog. Type 1 opens ActivityMain with the business
 * saved-photos extras from MainActivity. Any other value dismisses the AlertDialog passed as
 * target. The target must be of the class its type implies, or the cast fails on click. Type 1
 * uses the shared launchCount gate: below 2 it navigates directly and increments the counter,
 * otherwise it shows an ad and hands over OpenSavedPhotosRunnable.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdHelper;
import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionType; // 0: delete prompt, 1: open WAB_saved_photos screen, otherwise: dismiss dialog

    public DialogClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.actionType) {
            case 0:
                final ImageViewer imageViewer = (ImageViewer) this.target;
                // One listener serves both buttons, so it has to tell them apart by the which
                // argument it receives.
                DeleteDialogListener listener = new DeleteDialogListener(imageViewer);
                AlertDialog.Builder builder = new AlertDialog.Builder(imageViewer);
                builder.setMessage("Are you sure you want to delete this file?");
                builder.setPositiveButton("Yes", listener);
                builder.setNegativeButton("No", listener);
                builder.show();
                break;
            // The default label comes before case 1, but switch matching ignores label order, so
            // type 1 still reaches its own case.
            default:
                AlertDialog exitDialog = (AlertDialog) this.target;
                // Dismisses only a dialog that is showing, so a click after the dialog has closed
                // does nothing.
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // Counts 0 and 1 navigate immediately and raise the counter. At 2 the ad path is
                // taken, and this listener leaves the counter unchanged.
                if (SplashActivity.launchCount >= 2) {
                    SplashActivity.adsInitialized = true;
                    OpenSavedPhotosRunnable ts = new OpenSavedPhotosRunnable(mainActivity, 1);
                    AdHelper.showAd(mainActivity, ts);
                } else {
                    SplashActivity.launchCount++;
                    Intent intent = new Intent(mainActivity, ActivityMain.class);
                    intent.putExtra("WAB_saved_photos", "WAB_saved_photos");
                    intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                    mainActivity.startActivity(intent);
                }
                break;
        }
    }

}
