/*
 * Shares one business status image from ImageListAdapter through the system share chooser. Above
 * API 29 it stores the path and the shouldShare flag on the adapter and passes the bitmap Glide
 * loads to ShareImageCallback. On older levels it builds a SEND intent itself, with a FileProvider
 * content URI, a subject and a recommendation text.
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

public final class ImageShareListener implements View.OnClickListener {
    public final ImageListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT > 29) {
            ImageListAdapter imageListAdapter = this.owner;
            imageListAdapter.currentPath = imageListAdapter.imageAdapter.getItem(this.position).path;
            String sharePath = imageListAdapter.currentPath;
            imageListAdapter.shouldShare = true;
            RequestBuilder<Bitmap> request = Glide.with(imageListAdapter.context).asBitmap();
            request = request.load(sharePath);
            request.into(new ShareImageCallback(imageListAdapter));
        } else {
            String imagePath = this.owner.imageAdapter.getItem(this.position).path;
            // The static premiumStatus is set to the tapped position on this path only.
            ImageListAdapter.premiumStatus = this.position;
            Intent intent = ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
            // The authority is the package name plus .provider. It must match a FileProvider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.owner.context.getApplicationContext(), new StringBuffer().append(this.owner.context.getPackageName()).append(".provider").toString(), new File(imagePath)));
            intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
            // The text extra is a recommendation line followed by the store link, which ends with
            // this app's package name.
            String str3 = "\nLet me recommend you " + this.owner.context.getString(R.string.app_name2) + "\n\n";
            intent.putExtra("android.intent.extra.TEXT", StringUtil.builderOf(str3, "https://play.google.com/store/apps/details?id=").append(this.owner.context.getPackageName()).toString());
            this.owner.context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    public ImageShareListener(ImageListAdapter imageListAdapter, int i) {
        this.owner = imageListAdapter;
        this.position = i;
    }
}
