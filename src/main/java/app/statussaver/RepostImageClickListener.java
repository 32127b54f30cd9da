/*
 * Opens the repost dialog for the image at a list position. It first stores the item's path in the
 * adapter's currentPath, then passes that path, three localized strings and a fixed target app
 * package name to RepostDialogs.showRepostDialog.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;

import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class RepostImageClickListener implements View.OnClickListener {
    public final ImageListAdapter2 owner;
    public final int position;

    public RepostImageClickListener(ImageListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // currentPath is also written by the save and share listeners, so a repost click replaces
        // whatever path they set last.
        this.owner.currentPath = this.owner.thumbnailLoader.getItem(this.position).path;
        Context context = this.owner.context;
        String title = context.getString(R.string.repost);
        context = this.owner.context;
        String message = context.getString(R.string.repost_txt_paralel);
        context = this.owner.context;
        String buttonText = context.getString(R.string.repost);
        RepostDialogs.showRepostDialog(this.owner.context, title, message, buttonText, this.owner.currentPath, "com.whatsapp");
    }
}
