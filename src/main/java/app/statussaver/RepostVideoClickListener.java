/*
 * Opens the repost dialog for the video at a list position. It stores the item's path in the
 * adapter's statusUri, then passes it, the repost title, message and button text, and a fixed
 * target app package name to RepostDialogs.showRepostDialog.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;

import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class RepostVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter3 owner;
    public final int position;

    @Override
    public final void onClick(View view) {

            // statusUri is also set by VideoSaveClickListener and ShareVideoClickListener, so the
            // value used here is always this item's path.
            owner.statusUri = owner.thumbnailLoader.getItem(this.position)
                    .path;
            Context context = owner.context;
            String title = context.getString(R.string.repost);
            context = owner.context;
            String message = context.getString(R.string.repost_txt_paralel);
            context = owner.context;
            String buttonText = context.getString(R.string.repost);
            RepostDialogs.showRepostDialog(owner.context, title, message, buttonText, owner.statusUri, "com.whatsapp");

    }

    public RepostVideoClickListener(VideoListAdapter3 owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
