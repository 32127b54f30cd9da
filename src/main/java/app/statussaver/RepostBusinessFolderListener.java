/*
 * On tap, stores the tapped image's path as the adapter's currentPath and opens the repost dialog
 * for it. The dialog receives the repost title, the business repost text and the business app
 * package name as arguments.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;

import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class RepostBusinessFolderListener implements View.OnClickListener {
    public final ImageListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        ImageListAdapter imageListAdapter = this.owner;
        // currentPath is shared adapter state; the save and share listeners for this adapter also
        // write it.
        imageListAdapter.currentPath = imageListAdapter.imageAdapter.getItem(this.position).path;
        Context context2 = imageListAdapter.context;
        RepostDialogs.showRepostDialog(context2, context2.getString(R.string.repost), imageListAdapter.context.getString(R.string.repost_txt_paralel_business), imageListAdapter.context.getString(R.string.repost), imageListAdapter.currentPath, "com.whatsapp.w4b");
    }

    public RepostBusinessFolderListener(ImageListAdapter imageListAdapter, int i) {
        this.owner = imageListAdapter;
        this.position = i;
    }
}
