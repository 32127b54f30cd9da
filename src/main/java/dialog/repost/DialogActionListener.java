/*
 * Click handler whose kind decides how target is treated. Kinds 0 and 1 both dismiss target as an
 * AlertDialog if it is showing. Any other kind casts target to ReportUsActivity and launches its
 * image picker. The target must match the kind, or the cast fails with ClassCastException on
 * click.
 */
package dialog.repost;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.download.whatstatus.Activity.ReportUsActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;


    @Override
    public final void onClick(View v) {
        // Only one branch runs per click: a kind such as 2 takes the picker path and fails the
        // kind 1 check below.
        if(this.kind !=0) {
            if(this.kind!=1){
                // Opens the picker limited to images
                final ReportUsActivity reportUsActivity = (ReportUsActivity) this.target;
                int i1 = ReportUsActivity.Companion;
                ActivityResultLauncher<String> imagePickerLauncher = reportUsActivity.pickerLauncher;
                imagePickerLauncher.launch("image/*");
            }
            if(this.kind==1){
                final AlertDialog alertDialog2 = (AlertDialog) this.target;
                if (alertDialog2.isShowing()) {
                    alertDialog2.dismiss();
                }

            }
        }else{
            final AlertDialog alertDialog3 = (AlertDialog) this.target;
            if (alertDialog3.isShowing()) {
                alertDialog3.dismiss();
            }
        }
    }

    public DialogActionListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
