/*
 * On tap, stores the tapped item's path in the adapter's statusUrl and opens the repost dialog
 * from RepostDialogs. The dialog gets localized title, message and button text, that path, and a
 * fixed target package name.
 */
package app.statussaver;

import android.view.View;

import dialog.repost.RepostDialogs;

public final class RepostListener2 implements View.OnClickListener {
        public final int index;
        public final VideoListAdapter2 fragment;

        public RepostListener2(VideoListAdapter2 fragment, int index) {
                this.fragment = fragment;
                this.index = index;
        }

        @Override
        public void onClick(View view) {
                fragment.statusUrl = fragment.prefetcher.getItem(index).path;
                RepostDialogs.showRepostDialog(fragment.context, fragment.context.getString(com.download.whatstatus.R.string.repost), fragment.context.getString(com.download.whatstatus.R.string.repost_txt_busniess), fragment.context.getString(com.download.whatstatus.R.string.repost), fragment.statusUrl, "com.whatsapp.w4b");

        }

}
