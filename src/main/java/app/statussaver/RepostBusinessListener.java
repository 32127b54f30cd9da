/*
 * On tap, stores the tapped video's path as the adapter's statusPath and opens the repost dialog
 * with the business repost text and the business app package name.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;

import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class RepostBusinessListener implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        VideoListAdapter videoListAdapter = this.owner;
        // statusPath on this adapter is also written by the share and save listeners before they
        // use it.
        videoListAdapter.statusPath = videoListAdapter.videoLoader.getItem(this.position).path;
        Context context2 = this.owner.context;
        RepostDialogs.showRepostDialog(context2, context2.getString(R.string.repost), this.owner.context.getString(R.string.repost_txt_paralel_business), this.owner.context.getString(R.string.repost), this.owner.statusPath, "com.whatsapp.w4b");
    }

    public RepostBusinessListener(VideoListAdapter videoListAdapter, int i) {
        this.owner = videoListAdapter;
        this.position = i;
    }
}
