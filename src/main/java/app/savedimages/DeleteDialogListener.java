/*
 * Handles both buttons of the delete confirmation dialog. Negative closes the dialog. Positive
 * deletes the file behind the tapped item, rescans media, shows a toast and schedules a grid
 * refresh.
 */
package app.savedimages;

import android.content.DialogInterface;
import android.widget.Toast;

import com.download.whatstatus.R;

import media.MediaScanner;

import java.io.File;

/**
 * Click listener for delete buttons inside confirmation dialog.
 */
public final class DeleteDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Supplies the adapter and the list index of the item whose delete button was tapped.
	 */
	public final ImageDeleteClickListener clickListener;

	public DeleteDialogListener (ImageDeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, final int position) {
		// Here position is the dialog button id, not a list index.
		switch (position) {
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
			case DialogInterface.BUTTON_POSITIVE:

				// isFiltering decides which list the stored index refers to.
				ImageListFragment2.selectedPath3 = String.valueOf(clickListener.adapter.fragment. isFiltering? clickListener.adapter.fragment. filteredFiles.get(clickListener.position) : clickListener.adapter.fragment. files.get(clickListener.position));
				ImageListFragment2.selectedIndex3 = clickListener.position;
				File file = new File(ImageListFragment2.selectedPath3);
				// If the file is already gone, nothing is deleted and no refresh is posted.
				if (file.exists()) {
					file.getAbsoluteFile().delete();
					MediaScanner.scan(clickListener.adapter.fragment. getContext());
					Toast.makeText(clickListener.adapter.fragment. hostActivity2, clickListener.adapter.fragment. getResources().getString(R.string.delete_tost), Toast.LENGTH_SHORT).show();
					// The refresh runs 500 ms later on handler3; onDestroy removes it if the fragment is
					// destroyed before then.
					clickListener.adapter.fragment. handler3.postDelayed(new androidx.activity.r_2(clickListener.adapter, 6), 500L);
				}
				break;
		}
	}
}
