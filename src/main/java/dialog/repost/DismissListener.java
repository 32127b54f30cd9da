/*
 * Click handler that dismisses its AlertDialog if it is still showing.
 */
package dialog.repost;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        // Both branches do the same dismissal, so any kind value gives the same result; the
        // isShowing check skips the dismiss when the dialog is already gone.
        if (this.kind!= 0){
            AlertDialog alertDialog3 = this.dialog;
            if (alertDialog3.isShowing()) {
                alertDialog3.dismiss();
            }

        }else{
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2.isShowing()) {
            alertDialog2.dismiss();
        }
        }
    }


    public DismissListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }
}
