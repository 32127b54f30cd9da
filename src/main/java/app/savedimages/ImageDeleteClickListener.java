/*
 * Opens a yes/no confirmation for deleting one saved image from ImageListFragment2's grid. The
 * answer goes to a DeleteDialogListener that receives this listener, so it can read the adapter
 * and the position captured when the row was bound.
 */
package app.savedimages;

import android.content.Context;
import android.view.View;

import app.savedimages.ImageListFragment2.ImageAdapter;

import com.download.whatstatus.R;

/**
 * Click listener for the delete button inside each item to show a confirmation dialog.
 */
public final class ImageDeleteClickListener implements View.OnClickListener {

	/**
	 * Position within the list shown when the item view was built.
	 */
	public final ImageAdapter adapter;
	/**
	 * Fixed at bind time, so it indexes the item that was at this position when the row was built.
	 */
	public final int position;

	public ImageDeleteClickListener (ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// A new listener is built on every click, so each dialog carries its own reference back to
		// this item.
		DeleteDialogListener listener = new DeleteDialogListener(this);
		// Wraps the host activity in the myDialog theme so the confirmation dialog uses that
		// style.
		Context context = new androidx.appcompat.view.ContextThemeWrapper(adapter.fragment.hostActivity2, R.style.myDialog);

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setMessage(adapter.fragment. getResources().getString(R.string.delete_msg));

		// The same listener handles both buttons and tells them apart by which button was pressed.
		builder.setPositiveButton(adapter.fragment. getResources().getString(R.string.yes), listener);
		builder.setNegativeButton(adapter.fragment. getResources().getString(R.string.no), listener);

		// show creates and displays the dialog in one call; nothing is deleted until a button is
		// pressed.
		builder.show();
	}
}
