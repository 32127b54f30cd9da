/*
 * Handles two kinds of click. Kind 0 sends a back press to the PremiumActivity target, and any
 * other kind dismisses the AlertDialog target.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.download.whatstatus.Activity.PremiumActivity;

import java.util.Objects;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PremiumClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PremiumActivity activity = (PremiumActivity) target;
                int flags = PremiumActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(activity, "this$0");
                // Only ActivityNotFoundException is caught and shown as a long toast; other
                // exceptions from the back press propagate.
                try {
                    activity.onBackPressed();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Error! Please close App and open it again", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                AlertDialog alertDialog = (AlertDialog) target;
                // Checking isShowing first makes a repeated click on an already closed dialog do
                // nothing.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
        }
    }
}
