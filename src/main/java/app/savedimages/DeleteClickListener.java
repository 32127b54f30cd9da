/*
 * Handles the confirm button of a delete dialog for saved images. It closes the dialog, turns the
 * stored position into a file path from whichever list the target fragment is showing, and records
 * that path and position in the fragment's static selection fields. It then deletes the file and,
 * after 500 ms, posts a NotifyAdapterRunnable on the fragment's handler to refresh its adapter.
 * All four fields are fixed at construction, so one listener serves one dialog and one row.
 */
package app.savedimages;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.runnables.NotifyAdapterRunnable;
import com.download.whatstatus.R;

import java.io.File;

/**
 * Confirm handler for the delete dialog. Type 0 targets SavedImagesFragment and any other type
 * targets SavedImagesFragment3.
 */
public final class DeleteClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; the target must be of the matching fragment class or the cast
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final AlertDialog dialog;
    /**
     * Index into the fragment's displayed list as it was when the dialog opened; it must still be
     * in range when the button is pressed, or get throws IndexOutOfBoundsException.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SavedImagesFragment fragment = (SavedImagesFragment) this.target;
                AlertDialog dialog = this.dialog;
                int position = this.position;

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // For images, the path comes from the filtered list while filtering; the file is
                // deleted from whichever list is shown.
                if (fragment.isFiltering) {
                    SavedImagesFragment.selectedPath = String.valueOf(fragment.displayedFiles.get(position));
                } else {
                    SavedImagesFragment.selectedPath = String.valueOf(fragment.allFiles.get(position));
                }
                SavedImagesFragment.selectedIndex = position;
                File file = new File(SavedImagesFragment.selectedPath);
                if (file.exists()) {
                    file.getAbsoluteFile().delete();
                    Toast.makeText(fragment.activity, fragment.getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                    // The toast and the refresh happen only when the file was found; the refresh
                    // runs half a second later with code 4 for this fragment's adapter.
                    fragment.handler.postDelayed(new NotifyAdapterRunnable(fragment.adapter, 4), 500L);
                }
                return;
            }
            default: {
                SavedImagesFragment3 fragment = (SavedImagesFragment3) this.target;
                AlertDialog dialog = this.dialog;
                int position = this.position;

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // For business images, the file is deleted from whichever list is shown. The toast and
                // refresh run even when the file no longer exists.
                SavedImagesFragment3.selectedPath = String.valueOf((fragment.isFiltered ? fragment.filteredFiles : fragment.files).get(position));
                SavedImagesFragment3.selectedPosition = position;
                File file = new File(SavedImagesFragment3.selectedPath);
                if (file.exists()) {
                    file.delete();
                }
                Toast.makeText(fragment.activity, fragment.getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                // Same delayed refresh as the first branch, but with code 5 for this fragment's
                // adapter.
                fragment.handler.postDelayed(new NotifyAdapterRunnable(fragment.adapter, 5), 500L);
                return;
            }
        }
    }

    public DeleteClickListener(Object target, AlertDialog dialog, int position, int type) {
        this.type = type;
        this.target = target;
        this.dialog = dialog;
        this.position = position;
    }
}
