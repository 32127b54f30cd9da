/*
 * Glide target that receives a status image as a bitmap and shares it with one app. On load it
 * saves the bitmap into MediaStore images under a title of IMG_ plus the current milliseconds. It
 * then wraps the returned Uri in a send intent limited to targetPackage and starts a chooser.
 * Finally it clears RepostDialogs.sharePending, so a repeat delivery does not share again.
 */
package dialog.repost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.Calendar;

import app.callbacks.ShareIntentHelper;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class RepostImageTarget extends CustomTarget<Bitmap> {
    public final String filePath;
    public final Context appContext;
    public final String targetPackage;

    public RepostImageTarget(String str, Context context, String str2) {
        this.filePath= str;
        this.appContext = context;
        this.targetPackage = str2;
    }

    @Override
    public final void onResourceReady(Bitmap imgResource, Transition<? super Bitmap> transition) {
        Log.d("ImgResource :", imgResource.toString());
        // Only paths ending in .jpg or .mp4 are shared; a .png path, for example, loads but shares
        // nothing.
        if ((this.filePath.endsWith(".jpg")||this.filePath.endsWith(".mp4"))&&RepostDialogs.sharePending) {
            String imgPath = MediaStore.Images.Media.insertImage(this.appContext.getContentResolver(), imgResource, new StringBuilder("IMG_").append(Calendar.getInstance().getTimeInMillis()).toString(), null);
            // A null path means the insert failed; the method returns with sharePending still
            // true.
            if (imgPath == null) {
                return;
            }
            Uri imgUri = Uri.parse(imgPath);
            Intent shareIntent = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "*/*");
            shareIntent.setPackage(this.targetPackage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            this.appContext.startActivity(Intent.createChooser(shareIntent, "Repost."));
            RepostDialogs.sharePending =false;
        }


    }

    /**
     * Nothing to release, since the bitmap is used only inside onResourceReady.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
