/*
 * Handles the buttons of a delete-confirmation dialog for the image viewer. Negative dismisses the
 * dialog, while positive deletes the viewer's current item. On success it shows a toast, sets the
 * activity result and posts ImageViewerRunnable. Any other button does nothing.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.widget.Toast;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final ImageViewer imageViewer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageViewer viewer = this.imageViewer;
        ArrayList<File> files = ImageViewer.statusFiles;
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // currentPath is treated as a file path here and, above API 29, as a document Uri
                // string below.
                File file = new File(viewer.currentPath);
                // On API 29 and below, the outcome reported is whether the file existed before the
                // delete call.
                boolean deleted = file.exists();
                // Above API 29 the current item is the status's document Uri, which the documents
                // provider deletes.
                if (Build.VERSION.SDK_INT > 29) {
                    try {
                        deleted = DocumentsContract.deleteDocument(viewer.getContentResolver(), Uri.parse(viewer.currentPath));
                    } catch (FileNotFoundException e) {
                        deleted = false;
                    }
                } else if (deleted) {
                    file.getAbsoluteFile().delete();
                }
                if (deleted) {
                    Toast.makeText(viewer, viewer.getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                    // -1 is Activity.RESULT_OK, telling the caller that an item was removed.
                    viewer.setResult(-1);
                    (new Handler()).postDelayed(new ImageViewerRunnable(viewer), 0L);
                }
            }
        } else {
            dialog.dismiss();
        }

    }

    public DeleteDialogListener(ImageViewer imageViewer) {
        this.imageViewer = imageViewer;
    }
}
