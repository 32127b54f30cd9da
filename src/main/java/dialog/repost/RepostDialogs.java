/*
 * Builds two non-cancelable dialogs on DialogBuilder's content layout, each filling a title, body
 * and action button and wiring cancel and action listeners. showRepostDialog hands the action to
 * ShareListener to share a status file with another app, while showConfirmDialog hands it to
 * LaunchAppListener to open an app. The static sharePending flag is shared with ShareListener and
 * RepostImageTarget. The listener sets it before a bitmap load and the target clears it after
 * sharing, so one load starts at most one chooser.
 */
package dialog.repost;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.download.whatstatus.R;

import alerts.DialogBuilder;

public final class RepostDialogs {
    public static boolean sharePending = true;
    public static String pendingText;
    public static String statusPath;

    // Show repost dialog with dynamic content
    public static void showRepostDialog(Context context, String title, String body, String saveButtonText, String filePath, String packageName) {
        // Only a live Activity gets the dialog; any other context, or one that is finishing, just
        // logs an error and shows nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            DialogBuilder builder = new DialogBuilder(context);
            builder.setContentLayout();
            // Not cancelable, so back or an outside tap cannot close it; only the buttons do.
            builder.params.cancelable = false;
            AlertDialog dialog = builder.show();

            // The dialog is already shown, so findViewById finds its views; the
            // title, body and save views are used without a null check.
            TextView dialogTitle = dialog.findViewById(R.id.textView19);
            TextView dialogBody = dialog.findViewById(R.id.textView20);
            TextView cancelButton = dialog.findViewById(R.id.no);
            TextView saveButton = dialog.findViewById(R.id.yes);

            dialogTitle.setText(title);
            dialogBody.setText(body);
            saveButton.setText(saveButtonText);

            if (cancelButton != null) {
                cancelButton.setOnClickListener(new DismissListener(dialog,0));
            }

            saveButton.setOnClickListener(new ShareListener(dialog, filePath, context, packageName));
        } else {
            Log.e("DialogRecentRepost", "Context is not valid or activity is finishing");
        }
    }

    static {
        new Handler();
    }

    // Show confirmation dialog with dynamic content
    public static void showConfirmDialog(Context context, String title, String body, String actionButtonText, String imageResQualifier, String keyResQualifier, String cancelButtonText) {
        // Unlike showRepostDialog, no Activity or finishing check runs before the dialog is shown.
        DialogBuilder builder = new DialogBuilder(context);
        builder.setContentLayout();
        builder.params.cancelable = false;
        AlertDialog dialog = builder.show();

        TextView dialogTitle = dialog.findViewById(R.id.textView19);
        TextView dialogBody = dialog.findViewById(R.id.textView20);
        TextView cancelButton = dialog.findViewById(R.id.no);
        TextView actionButton = dialog.findViewById(R.id.yes);

        dialogTitle.setText(title);
        dialogBody.setText(body);
        actionButton.setText(actionButtonText);

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DialogActionListener(dialog,0));
        }

        // Arguments map by position: imageResQualifier becomes the package to launch,
        // keyResQualifier the preference key set to true, and cancelButtonText the toast shown
        // when the launch fails.
        actionButton.setOnClickListener(new LaunchAppListener(dialog, context, imageResQualifier, keyResQualifier, cancelButtonText));
    }
}
