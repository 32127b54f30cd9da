/*
 * Click handler for one video row. It stores the row's path in the adapter's currentPath field,
 * then opens the repost dialog for the package com.whatsapp, with title, message and button text
 * from string resources.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;

import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class RepostVideoListener implements View.OnClickListener {
    public final StatusVideoAdapter adapter;
    public final int position;

    public RepostVideoListener(StatusVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The item comes from innerAdapter, which onCreateViewHolder builds over the same items
        // list, so at least one view holder must have been created before a click.
        adapter.currentPath = adapter.innerAdapter.getItem(position).path;
        Context context = adapter.context;
        RepostDialogs.showRepostDialog(
                context,
                context.getString(R.string.repost),
                adapter.context.getString(R.string.repost_txt),
                adapter.context.getString(R.string.repost),
                adapter.currentPath,
                "com.whatsapp"
        );
    }
}
