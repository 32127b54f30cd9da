/*
 * Handles a tap on a video row's delete control by showing a non-cancelable confirmation dialog;
 * its yes button passes the adapter, the dialog and the row position to DeleteConfirmListener.
 */
package app.savedimages;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import alerts.DialogBuilder;

import app.callbacks.DialogClickListener;
import com.download.whatstatus.R;

public final class DeleteClickListener2 implements View.OnClickListener {
    public final SavedVideosFragment.VideoAdapter adapter;
    public final int position;

    public DeleteClickListener2(SavedVideosFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DialogBuilder builder = new DialogBuilder(adapter.fragment.requireContext());
        builder.applyCustomLayout();
        // Turned off so that back presses and taps outside the dialog do not dismiss it.
        builder.params.cancelable = false;
        AlertDialog artistDialog = builder.show();
        // The views are looked up after show(), because an AlertDialog's content is only installed
        // once it is shown.
        TextView description = (TextView) artistDialog.findViewById(R.id.textView19);
        TextView title = (TextView) artistDialog.findViewById(R.id.textView20);
        final TextView no = (TextView) artistDialog.findViewById(R.id.no);
        final TextView yes = (TextView) artistDialog.findViewById(R.id.yes);
        description.setText(adapter.fragment.getResources().getString(R.string.delete));
        title.setText(adapter.fragment.getResources().getString(R.string.delete_msg));
        no.setText(adapter.fragment.getResources().getString(R.string.no));
        yes.setText(adapter.fragment.getResources().getString(R.string.yes));
        no.setOnClickListener(new DialogClickListener(artistDialog, 2));
        // position is the value captured when the row was bound, not re-read when the button is
        // tapped.
        yes.setOnClickListener(new DeleteConfirmListener(adapter, artistDialog, position));
    }
}
