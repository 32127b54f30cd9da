/*
 * Shares the image at one StatusAdapter row, reading the path from the adapter's static loader. On
 * API levels above 29 it loads the image as a bitmap with Glide and hands it to ShareImageTarget.
 * On older levels it opens an ACTION_SEND chooser carrying a FileProvider content URI for the
 * file, a subject, and a recommendation text that ends with the app's store link.
 */
package app.statussaver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.download.whatstatus.R;

import java.io.File;

import app.callbacks.ShareIntentHelper;
import textutil.StringUtil;

public final class ShareImageListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final int position;

    public ShareImageListener(StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT > 29) {
            String path = StatusAdapter.loader.getItem(position).path;
            StatusAdapter.currentPath = path;
            StatusAdapter owner = this.owner;
            // pendingAction is set on the owner before the asynchronous load is queued, because
            // ShareImageTarget receives owner and runs when the bitmap arrives.
            owner.pendingAction = true;
            RequestBuilder<Bitmap> k = Glide.with(owner.context).asBitmap();
            k = k.load(path);
            k.into(new ShareImageTarget(owner));


        } else {
            String path = StatusAdapter.loader.getItem(position).path;
            StatusAdapter.viewCount = position;
            Intent intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
            // The authority here is the package name plus .provider. It must match a declared
            // FileProvider, or getUriForFile throws IllegalArgumentException.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(owner.context, owner.context.getApplicationContext().getPackageName() + ".provider", new File(path)));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
            // The extra text is a recommendation line with app_name2, then a blank line, then the
            // store URL with this package name appended as the id parameter.
            intent.putExtra(Intent.EXTRA_TEXT, StringUtil.builderOf("\nLet me recommend you " + owner.context.getString(R.string.app_name2) + "\n\n", "https://play.google.com/store/apps/details?id=").append(owner.context.getPackageName()).toString());
            owner.context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }
}
