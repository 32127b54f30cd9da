/*
 * Handles a click on a dialog in the saved-videos list. It dismisses the dialog if it is showing
 * and records the tapped file's path and position in SavedVideosFragment2's static selectedPath
 * and selectedIndex. If that file exists it deletes it and shows a toast. After 500 ms it posts a
 * MediaScanRunnable, which rescans selectedPath and rebuilds the fragment.
 */
package app.savedimages;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import textutil.StringUtil;

import com.download.whatstatus.R;

import java.io.File;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int position;
    public final SavedVideosFragment2.VideoAdapter holder;

    public DeleteFileClickListener(SavedVideosFragment2.VideoAdapter holder, AlertDialog dialog, int position) {
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
    }

    public final void onClick(View v) {
        SavedVideosFragment2.VideoAdapter itemHolder = this.holder;
        AlertDialog alertDialog = this.dialog;
        int position = this.position;
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        SavedVideosFragment2 ff2 = itemHolder.fragment;
        // The position indexes displayedFiles while a filter is active and allFiles otherwise, so
        // it must match the list the adapter is showing.
        SavedVideosFragment2.selectedPath = String.valueOf((ff2.filterActive ? ff2.displayedFiles : ff2.allFiles).get(position));
        SavedVideosFragment2.selectedIndex = position;
        SavedVideosFragment2.VideoAdapter videoAdapter = itemHolder;

        File file = new File(SavedVideosFragment2.selectedPath);
        if (file.exists()) {
            file.getAbsoluteFile().delete();
            SavedVideosFragment2 ff = videoAdapter.fragment;
            Toast.makeText(ff.hostActivity, ff.getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
            String index222 = StringUtil.getSegment(SavedVideosFragment2.selectedPath, "/", 1);
            System.out.println("filepath :" + SavedVideosFragment2.selectedPath + " rename : " + index222);
        }
        // This is posted whether or not a file was deleted; MediaScanRunnable reads the static
        // selectedPath, so the assignment above must come first.
        new Handler().postDelayed(new MediaScanRunnable(videoAdapter), 500);

    }
}
