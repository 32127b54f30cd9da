/*
 * Shares the image at a list position. From API 30 it stores the path in the adapter's
 * currentPath, sets loadFirst, and lets Glide load the bitmap into a ShareImageTarget2 built on
 * the same adapter. Up to API 29 it wraps the file in a FileProvider content URI and opens a
 * chooser with a SEND intent. That intent carries the image stream, a subject, and a
 * recommendation text ending in a store link made from the package name.
 */
package app.statussaver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.download.whatstatus.R;

import textutil.StringUtil;
import app.callbacks.ShareIntentHelper;

import java.io.File;

public final class ShareImageClickListener implements View.OnClickListener {
   public final ImageListAdapter2 owner;
   public final int position;

   public ShareImageClickListener(ImageListAdapter2 owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      if (Build.VERSION.SDK_INT > 29) {
         String path = owner.thumbnailLoader.getItem(this.position).path;
         owner.currentPath = path;
         String img_path = owner.currentPath;
         owner.loadFirst = true;

         ShareImageTarget2 target = new ShareImageTarget2(this.owner);
         RequestBuilder<Bitmap> request = Glide.with(this.owner.context).asBitmap();
         request = request.load(img_path);
         request.into(target);
      } else {
         String path = owner.thumbnailLoader.getItem(this.position).path;
         // premiumFlag is static, so the position is visible to every ImageListAdapter2.
         ImageListAdapter2.premiumFlag = this.position;
         File file = new File(path);
         Intent intent = ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
         // The authority is the package name plus ".provider". FileProvider throws
         // IllegalArgumentException if the file lies outside the paths configured for that
         // provider.
         Uri contentUri = FileProvider.getUriForFile(this.owner.context.getApplicationContext(),
                 (new StringBuffer()).append(owner.context.getPackageName()).append(".provider").toString(), file);
         intent.putExtra("android.intent.extra.STREAM", contentUri);

         intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
         String appName = owner.context.getString(R.string.app_name2);
         // For an app name X, the text is a newline, "Let me recommend you X", two newlines, then
         // the store address followed by the package name.
         String text = StringUtil.concat("\nLet me recommend you " + appName + "\n\n", "https://play.google.com/store/apps/details?id=").append(this.owner.context.getPackageName()).toString();
         intent.putExtra("android.intent.extra.TEXT", text);
         Intent chooser = Intent.createChooser(intent, "Share via");
         this.owner.context.startActivity(chooser);
      }
   }
}
