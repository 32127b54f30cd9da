/*
 * Glide target that shares the loaded bitmap when the adapter's currentPath ends with ".jpg" and
 * its loadFirst flag is true. It stores the bitmap in MediaStore under an "IMG_" title with the
 * current time in milliseconds. It then opens a chooser for an ACTION_SEND intent carrying the new
 * URI, a subject, and recommendation text ending in a store link built from the package name.
 */
package app.statussaver;

import textutil.StringUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Calendar;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ShareImageTarget2 extends CustomTarget<Bitmap> {
  public final ImageListAdapter2 adapter;
  public ShareImageTarget2(ImageListAdapter2 adapterForItem) { this.adapter = adapterForItem; }
  @Override
    public void onResourceReady(Bitmap icon, Transition<? super Bitmap> glideAnimation) {
        if (adapter.currentPath.endsWith(".jpg")) {
            // Shares only once per request; the flag is cleared after the chooser is shown
            if (adapter.loadFirst) {
                // insertImage returns the new item's URI string, or null when the insert fails. On
                // null nothing is shared and loadFirst stays true, so a later load can try again.
                String imgPath = MediaStore.Images.Media.insertImage(adapter.context.getContentResolver(), icon, "IMG_"+ Long.toString(Calendar.getInstance().getTimeInMillis()), null);
                if (imgPath == null) {
                    return;
                }
                Uri uri = Uri.parse(imgPath);
                Intent share = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets any share target that accepts a stream appear in the
                // chooser.
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                share.putExtra(Intent.EXTRA_TEXT,StringUtil.concat("\n" + adapter.context.getResources().getString(com.download.whatstatus.R.string.recomend) + " " + adapter.context.getString(com.download.whatstatus.R.string.app_name2) + "\n\n","https://play.google.com/store/apps/details?id=").append(adapter.context.getPackageName()).toString());
                adapter.context.startActivity(Intent.createChooser(share, adapter.context.getResources().getString(com.download.whatstatus.R.string.share_via)));
              adapter.loadFirst = false;
            }
        }
    }

    /**
     * No view or bitmap reference is kept here, so nothing needs releasing when the load is
     * cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
