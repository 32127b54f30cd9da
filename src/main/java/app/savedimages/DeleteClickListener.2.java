package app.savedimages;

import android.content.Context;
import android.view.View;

import app.savedimages.ImageListFragment2.ImageAdapter;

import com.download.whatstatus.R;

/**
 * Click listener for the delete button inside each item to show a confirmation dialog.
 */
public final class DeleteClickListener implements View.OnClickListener {

	/**
	 * Position within the list shown when the item view was built.
	 */
	public final ImageAdapter adapter;
	public final int position;

	public DeleteClickListener (ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		DeleteDialogListener listener = new DeleteDialogListener(this);
		// Wraps the host activity in the myDialog theme so the confirmation dialog uses that
		// style.
		Context context = new m.c_2(adapter.fragment.hostActivity2, R.style.myDialog);

		androidx.appcompat.app.b_2.a builder = new androidx.appcompat.app.b_2.a(context);
		builder.a_4.f = adapter.fragment. C().getString(R.string.delete_msg);

		// The same listener handles both buttons and tells them apart by which button was pressed.
		builder.c(adapter.fragment. C().getString(R.string.yes), listener);
		builder.b(adapter.fragment. C().getString(R.string.no), listener);

		builder.e();
	}
}
