/*
 * Closes the given AlertDialog when the clicked view fires, for example a dialog's dismiss button.
 * Both branches of the type switch run the same isShowing check and dismiss, so the type value
 * passed to the constructor does not change the outcome.
 */
package app.savedimages;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final int type;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AlertDialog dailog = this.dialog;
                if (dailog.isShowing()) {
                    dailog.dismiss();
                }
                return;
            }
            default: {
                AlertDialog dailog = this.dialog;
                if (dailog.isShowing()) {
                    dailog.dismiss();
                }
                return;
            }
        }
    }

    public DismissDialogListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
