/*
 * Follows the same sharing steps as ShareImageCallback, but all state comes from
 * StatusImageAdapter statics: statusPath must end in .jpg, saveEnabled must be set, and context
 * supplies the resolver and starts the chooser. ShareClickListener sets statusPath and saveEnabled
 * before loading. saveEnabled is cleared only once the chooser starts, so one click shares once; a
 * null insert result returns early and leaves the flag set.
 */
package app.statussaver;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.whatstatus.R;

import java.util.Calendar;

public final class ShareSavedImageCallback extends CustomTarget<Bitmap> {
    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Without a .jpg suffix, or with saveEnabled false, the bitmap is dropped and nothing is
        // inserted.
        if (StatusImageAdapter.statusPath.endsWith(".jpg") && StatusImageAdapter.saveEnabled) {
            ContentResolver contentResolver = StatusImageAdapter.context.getContentResolver();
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
            // The text is built the same way as in ShareImageCallback and ends in a store link
            // with this package's name.
            StringBuilder text = new StringBuilder("\n");
            text.append(StatusImageAdapter.context.getResources().getString(R.string.recomend));
            text.append(" ");
            text.append(StatusImageAdapter.context.getString(R.string.app_name2));
            text.append("\n\n");
            text.append("https://play.google.com/store/apps/details?id=");
            text.append(StatusImageAdapter.context.getPackageName());
            intent.putExtra("android.intent.extra.TEXT", text.toString());
            StatusImageAdapter.context.startActivity(Intent.createChooser(intent, StatusImageAdapter.context.getResources().getString(R.string.share_via)));
            StatusImageAdapter.saveEnabled = false;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
