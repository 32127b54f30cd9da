/*
 * Inserts a bitmap delivered by Glide into the MediaStore images collection, then opens a share
 * chooser for the resulting content URI with a subject and a recommendation text. It is used by
 * the share action on API levels above 29. It acts only when currentPath ends with ".jpg" and
 * firstLoad is true. It clears firstLoad after launching the chooser, so one request shares at
 * most once.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.R;

import java.util.Calendar;

public final class ImageShareCallback extends CustomTarget<Bitmap> {

    public final ImageViewer viewer;

    public ImageShareCallback(final ImageViewer imageViewer) {
        this.viewer = imageViewer;
    }

    @Override
    public final void onResourceReady(Bitmap imgBitmap, Transition<? super Bitmap> transition) {
        Log.d("ImgResource :", imgBitmap.toString());
        // Paths not ending in lowercase ".jpg" are ignored entirely, and firstLoad stays true.
        if (viewer.currentPath.endsWith(".jpg")) {
            if (viewer.firstLoad) {
                // The title is "IMG_" followed by the current time in milliseconds. insertImage
                // returns null when the row cannot be written.
                String insertedImage = MediaStore.Images.Media.insertImage(
                        viewer.getContentResolver(), imgBitmap,
                        new StringBuilder("IMG_").append(Long.toString(Calendar.getInstance().getTimeInMillis())).toString(), null);
                // On failure the method returns before clearing firstLoad, so the flag stays true.
                if (insertedImage == null) {
                    Log.e("ImgResource :", "Unable to store image for sharing");
                    return;
                }
                Uri uriImage = Uri.parse(insertedImage);
                Intent intent = new Intent("android.intent.action.SEND");
                // The wildcard MIME type offers the share to receivers of any type, not only image
                // handlers.
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", uriImage);
                intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                // The text is a blank line, the recommend string, a space, the app name and two
                // line breaks; the store link is appended after it.
                String artist = "\n" + this.viewer.getResources().getString(R.string.recomend) + " " + this.viewer.getString(R.string.app_name2) + "\n\n";
                intent.putExtra("android.intent.extra.TEXT", artist + "https://play.google.com/store/apps/details?id=com.download.whatstatus");
                viewer.startActivity(Intent.createChooser(intent, this.viewer.getResources().getString(R.string.share_via)));
                viewer.firstLoad = false;
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
