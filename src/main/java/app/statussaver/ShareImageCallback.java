/*
 * Shares a decoded bitmap when the adapter's currentPath ends in .jpg and its shouldShare flag is
 * set. The bitmap is inserted into MediaStore under the title IMG_ plus the current millisecond
 * time. The returned uri is then sent through a SEND chooser with a subject and recommendation
 * text. shouldShare is cleared only after the chooser starts, so a later delivery is ignored; a
 * failed insert returns early and leaves the flag set.
 */
package app.statussaver;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.whatstatus.R;

import java.util.Calendar;

public final class ShareImageCallback extends CustomTarget<Bitmap> {
    public final ImageListAdapter adapter;

    public ShareImageCallback(ImageListAdapter imageListAdapter) {
        this.adapter = imageListAdapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The bitmap is logged on every delivery, before any check.
        Log.d("ImgResource :", bitmap.toString());
        if (this.adapter.currentPath.endsWith(".jpg")) {
            ImageListAdapter imageListAdapter = this.adapter;
            if (imageListAdapter.shouldShare) {
                ContentResolver contentResolver = imageListAdapter.context.getContentResolver();
                StringBuilder title = new StringBuilder("IMG_");
                title.append(Long.toString(Calendar.getInstance().getTimeInMillis()));
                // insertImage returns null on failure; then nothing is shared.
                String inserted = MediaStore.Images.Media.insertImage(contentResolver, bitmap, title.toString(), null);
                if (inserted == null) {
                    return;
                }
                Uri uri = Uri.parse(inserted);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                Context context = this.adapter.context;
                // The text is a newline, the recommendation string, a space, the app name, a blank
                // line and a store link ending in this package's name.
                StringBuilder text = new StringBuilder("\n");
                text.append(this.adapter.context.getResources().getString(R.string.recomend));
                text.append(" ");
                text.append(this.adapter.context.getString(R.string.app_name2));
                text.append("\n\n");
                text.append("https://play.google.com/store/apps/details?id=");
                text.append(this.adapter.context.getPackageName());
                intent.putExtra("android.intent.extra.TEXT", text.toString());
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));
                this.adapter.shouldShare = false;
            }
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
