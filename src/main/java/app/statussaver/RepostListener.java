/*
 * On tap, writes the tapped status image path into the static StatusImageAdapter.statusPath and
 * opens the repost dialog with the standard repost text and package name.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;

import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class RepostListener implements View.OnClickListener {
    public final StatusImageAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // statusPath is static, so this value is shared with every StatusImageAdapter and with the
        // image save listener.
        StatusImageAdapter.statusPath = this.owner.nextAdapter.getItem(this.position).path;
        Context context2 = StatusImageAdapter.context;
        RepostDialogs.showRepostDialog(context2, context2.getString(R.string.repost), StatusImageAdapter.context.getString(R.string.repost_txt), StatusImageAdapter.context.getString(R.string.repost), StatusImageAdapter.statusPath, "com.whatsapp");
    }

    public RepostListener(StatusImageAdapter statusImageAdapter, int i) {
        this.owner = statusImageAdapter;
        this.position = i;
    }
}
