/*
 * Glide target that shares a loaded bitmap. When StatusAdapter.currentPath ends in ".jpg" and the
 * adapter's pendingAction is set, it inserts the image into the MediaStore images collection under
 * "IMG_" plus the current milliseconds. It then opens a share chooser with that content URI, a
 * subject, and recommendation text with a store link built from the package name. pendingAction is
 * cleared only after the chooser starts, so a non-jpg path or a failed insert leaves it set.
 */
package app.statussaver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.Calendar;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ShareImageTarget extends CustomTarget<Bitmap>
{
        public final StatusAdapter adapter;

        @Override
        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Log.d("ImgResource :", resource.toString());
                if (StatusAdapter.currentPath.endsWith(".jpg")) {
                        if (adapter.pendingAction) {
                                // insertImage returns the new item's URI as a string, or null if
                                // the insert failed, which the next check handles.
                                String imgPath = MediaStore.Images.Media.insertImage(adapter.context.getContentResolver(), resource, "IMG_" + Calendar.getInstance().getTimeInMillis(), null);
                                if (imgPath == null) {
                                        Log.d("ImgResource :", "insertImage returned null");
                                        return;
                                }
                                Uri imgUri = Uri.parse(imgPath);
                                Intent sendIntent = new Intent("android.intent.action.SEND");

                                // The wildcard type lets any app that accepts a stream be offered
                                // in the chooser.
                                sendIntent.setType("*/*");
                                sendIntent.putExtra("android.intent.extra.STREAM", imgUri);
                                sendIntent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                                sendIntent.putExtra("android.intent.extra.TEXT", "\n" + adapter.context.getResources().getString(com.download.whatstatus.R.string.recomend) + " " + adapter.context.getString(com.download.whatstatus.R.string.app_name2) + "\n\n" + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName() + "");

                                adapter.context.startActivity(Intent.createChooser(sendIntent, adapter.context.getResources().getString(com.download.whatstatus.R.string.share_via)));
                                adapter.pendingAction = false;
                        }
                }
        }

        public ShareImageTarget( StatusAdapter adapter) {
                super();
                this.adapter=adapter;
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
}
