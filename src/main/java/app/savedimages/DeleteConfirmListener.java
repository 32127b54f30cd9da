/*
 * Confirms deletion of one saved video. It dismisses the dialog if it is still showing, records
 * the row's file path and index in SavedVideosFragment's static selection fields, and deletes the
 * file when it exists. It then shows a toast and posts a task built from the adapter to the
 * fragment's handler, to run 500 ms later.
 */
package app.savedimages;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.download.whatstatus.R;

import java.io.File;
import java.util.Objects;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final SavedVideosFragment.VideoAdapter adapter;
    public final AlertDialog dialog;
    public final int position;

    @Override
    public final void onClick(View view) {
        SavedVideosFragment.VideoAdapter adapter = this.adapter;
        AlertDialog dialog = this.dialog;
        int position = this.position;
        Objects.requireNonNull(adapter);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SavedVideosFragment fragment = adapter.fragment;
        // The position indexes filteredFiles while the fragment is filtering and allFiles
        // otherwise, so it matches the list the grid was showing.
        SavedVideosFragment.selectedPath = String.valueOf((fragment.filtering ? fragment.filteredFiles : fragment.allFiles).get(position));
        SavedVideosFragment.selectedIndex = position;
        File file = new File(SavedVideosFragment.selectedPath);
        if (file.exists()) {
            file.getAbsoluteFile().delete();
        }
        Toast.makeText(adapter.fragment.activity, fragment.getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
        fragment.handler.postDelayed(new androidx.activity.p_2(adapter, 4), 500L);
    }

    public DeleteConfirmListener(SavedVideosFragment.VideoAdapter videoAdapter, AlertDialog alertDialog, int i) {
        this.adapter = videoAdapter;
        this.dialog = alertDialog;
        this.position = i;
    }
}
