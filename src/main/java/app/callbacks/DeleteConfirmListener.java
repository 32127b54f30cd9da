/*
 * Answers the Yes/No buttons of the delete confirmation shown on VideosList. No dismisses the
 * dialog. Yes clears the activity's cache directory, then deletes the current item's file, shows a
 * toast, and posts a follow-up runnable 500 ms later on uiHandler. The view state picks which path
 * field to use: simpleMode set means currentWhatsappPath, filterData set with sortList null means
 * currentFilteredPath, and sortList set with filterData null means currentSortedPath. This
 * three-way choice repeats for each source mode field: whatsappMode, whatsappParallelMode,
 * businessMode, businessParallelMode and saveAllMode. The groups are independent ifs, so every
 * non-null mode runs its own group.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideosList videosList;

    public DeleteConfirmListener(VideosList videosList) {
        this.videosList = videosList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Holds the absolute file in whichever branch deletes, reused across all groups.
        File delete;
        // A button other than negative or positive (for example neutral) does nothing. The
        // positive branch does not dismiss the dialog itself.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                // The cache is cleared before any deletion. A failure there is only printed, and
                // the file deletion still goes ahead.
                videosList.deleteRecursively(videosList.getCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The whatsappMode group runs only when the field is non-null. Its first branch needs
            // simpleMode to be non-null too, and then deletes the file at currentWhatsappPath.
            if (!(videosList.whatsappMode == null || videosList.simpleMode == null)) {
                File file = new File(videosList.currentWhatsappPath);
                // The file is deleted and RESULT_OK is set only when the path still exists. The
                // toast and the delayed task run either way.
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                // The delay runs this after the click handler has returned; DelayedActionRunnable
                // type 0 then closes the screen and rescans currentWhatsappPath.
                videosList.uiHandler.postDelayed(new DelayedActionRunnable(videosList, 0), 500L);
            } else if (!(videosList.whatsappMode == null || ((videosList.filterData != null ? 1 : 0) & (videosList.sortList == null ? 1 : 0)) == 0)) {
                File file = new File(videosList.currentFilteredPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new ActivityActionRunnable(videosList, 2), 500L);
            } else if (!(videosList.whatsappMode == null || videosList.sortList == null || videosList.filterData != null)) {
                File file = new File(videosList.currentSortedPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new MediaScanRunnable2(videosList, 1), 500L);
            }
            // The same three-way choice, keyed on whatsappParallelMode. Suppose whatsappMode is
            // also set. Then the first group has already deleted the file, so this pass skips the
            // deletion and only repeats the toast and posts another delayed task.
            if (!(videosList.whatsappParallelMode == null || videosList.simpleMode == null)) {
                File file = new File(videosList.currentWhatsappPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new ActionRunnable(videosList, 1), 500L);
            } else if (!(videosList.whatsappParallelMode == null || ((videosList.filterData != null ? 1 : 0) & (videosList.sortList == null ? 1 : 0)) == 0)) {
                File file = new File(videosList.currentFilteredPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new DeferredActionRunnable2(videosList, 0), 500L);
            } else if (!(videosList.whatsappParallelMode == null || videosList.sortList == null || videosList.filterData != null)) {
                File file = new File(videosList.currentSortedPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new androidx.activity.i_2(videosList, 3), 500L);
            }
            // The same choice again, keyed on businessMode. Its simple branch reuses
            // DelayedActionRunnable type 0, the same follow-up as the whatsappMode group.
            if (!(videosList.businessMode == null || videosList.simpleMode == null)) {
                File file = new File(videosList.currentWhatsappPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new DelayedActionRunnable(videosList, 0), 500L);
            } else if (!(videosList.businessMode == null || ((videosList.filterData != null ? 1 : 0) & (videosList.sortList == null ? 1 : 0)) == 0)) {
                File file = new File(videosList.currentFilteredPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new DeferredActionRunnable(videosList, 1), 500L);
            } else if (!(videosList.businessMode == null || videosList.sortList == null || videosList.filterData != null)) {
                File file = new File(videosList.currentSortedPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new MediaScanRunnable2(videosList, 1), 500L);
            }
            // The same choice, keyed on businessParallelMode. Its simple and sorted branches post
            // the same runnables as the businessMode group.
            if (!(videosList.businessParallelMode == null || videosList.simpleMode == null)) {
                File file = new File(videosList.currentWhatsappPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new DelayedActionRunnable(videosList, 0), 500L);
            } else if (!(videosList.businessParallelMode == null || ((videosList.filterData != null ? 1 : 0) & (videosList.sortList == null ? 1 : 0)) == 0)) {
                File file = new File(videosList.currentFilteredPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new androidx.activity.p_2(videosList, 2), 500L);
            } else if (!(videosList.businessParallelMode == null || videosList.sortList == null || videosList.filterData != null)) {
                File file = new File(videosList.currentSortedPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new MediaScanRunnable2(videosList, 1), 500L);
            }
            // The saveAllMode group. Its sorted branch tests filterData in a nested if instead of
            // in the condition. The result is the same: with filterData set, nothing is deleted.
            if (!(videosList.saveAllMode == null || videosList.simpleMode == null)) {
                File file = new File(videosList.currentWhatsappPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new DelayedActionRunnable(videosList, 0), 500L);
            } else if (!(videosList.saveAllMode == null || ((videosList.filterData != null ? 1 : 0) & (videosList.sortList == null ? 1 : 0)) == 0)) {
                File file = new File(videosList.currentFilteredPath);
                if (file.exists()) {
                    delete = file.getAbsoluteFile();
                    delete.delete();
                    videosList.setResult(Activity.RESULT_OK);
                }
                ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                videosList.uiHandler.postDelayed(new ActivityTaskRunnable(videosList, 2), 500L);
            } else if (!(videosList.saveAllMode == null || videosList.sortList == null)) {
                if (videosList.filterData == null) {
                    File file = new File(videosList.currentSortedPath);
                    if (file.exists()) {
                        delete = file.getAbsoluteFile();
                        delete.delete();
                        videosList.setResult(Activity.RESULT_OK);
                    }
                    ToastHelper.showToast(videosList, R.string.delete_tost, videosList, Toast.LENGTH_LONG);
                    // This branch alone posts MediaScanRunnable rather than MediaScanRunnable2,
                    // both with type 1.
                    videosList.uiHandler.postDelayed(new MediaScanRunnable(videosList, 1), 500L);
                }
            }
        }
    }
}
