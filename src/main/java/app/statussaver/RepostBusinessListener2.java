/*
 * Click handler for one StatusAdapter row. It records that row's path in the adapter's static
 * currentPath, then opens the repost dialog for the package com.whatsapp.w4b, taking the title,
 * message and button text from string resources.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;

import com.download.whatstatus.R;

import dialog.repost.RepostDialogs;

public final class RepostBusinessListener2 implements View.OnClickListener {
    public final StatusAdapter owner;
    public final int position;

    public RepostBusinessListener2(StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // currentPath is static, so the last tapped row in any StatusAdapter wins, and the dialog
        // is handed that same value.
        StatusAdapter.currentPath = StatusAdapter.loader.getItem(position).path;

        Context context = owner.context;
        RepostDialogs.showRepostDialog(
                context,
                context.getString(R.string.repost),
                owner.context.getString(R.string.repost_txt_busniess),
                owner.context.getString(R.string.repost),
                StatusAdapter.currentPath,
                "com.whatsapp.w4b"
        );
    }
}
