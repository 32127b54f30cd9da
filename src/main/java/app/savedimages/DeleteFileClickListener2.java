/*
 * Deletes the file behind one row of a SavedImagesFragment4 grid when the confirm view is clicked.
 * It closes the dialog, stores the row's path and position in the fragment's static fields, and
 * deletes the file. On success it drops the row from whichever list is showing and posts a
 * deferred task 500 ms later on the fragment's handler. A failed delete or a missing file only
 * shows a toast.
 */
package app.savedimages;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.DeferredActionRunnable2;

import com.download.whatstatus.R;

import java.io.File;
import java.util.Objects;

public final class DeleteFileClickListener2 implements View.OnClickListener {
    public final SavedImagesFragment4.ImageAdapter owner;
    public final AlertDialog dialog;
    public final int position;

    public DeleteFileClickListener2(SavedImagesFragment4.ImageAdapter itemClickListener, AlertDialog shownDialog, int i) {
        this.owner = itemClickListener;
        this.dialog = shownDialog;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SavedImagesFragment4.ImageAdapter listener = this.owner;
        AlertDialog shownDialog = this.dialog;
        int position = this.position;
        Objects.requireNonNull(listener);
        // Dismissing only while showing avoids acting on a dialog that is already closed.
        if (shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
        SavedImagesFragment4.ImageAdapter imageAdapter = listener;
        SavedImagesFragment4 fragment = imageAdapter.owner;
        // The position indexes displayedFiles when the fragment is filtered and allFiles
        // otherwise, so it must match the list now on screen; for example, position 2 with
        // filtered true reads displayedFiles.get(2).
        SavedImagesFragment4.selectedPath = String.valueOf((fragment.filtered ? fragment.displayedFiles : fragment.allFiles).get(position));
        SavedImagesFragment4.selectedPosition = position;
        Objects.requireNonNull(imageAdapter);
        File file = new File(SavedImagesFragment4.selectedPath);
        Context context;
        String message;
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(imageAdapter.owner.requireContext(), imageAdapter.owner.getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
                SavedImagesFragment4 current = imageAdapter.owner;
                (current.filtered ? current.displayedFiles : current.allFiles).remove(SavedImagesFragment4.selectedPosition);
                // The row is removed only after delete() returned true, so a failed delete leaves
                // both lists unchanged.
                imageAdapter.owner.handler.postDelayed(new DeferredActionRunnable2(imageAdapter,2), 500);
                return;
            }
            context = imageAdapter.owner.requireContext();
            message = "File could not be deleted";
        } else {
            context = imageAdapter.owner.requireContext();
            message = "File does not exist";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
