/*
 * Click handler that closes the repost dialog and shares the file at filePath with the app in
 * packageName. On Android 10 and later a non-video file goes through Glide and RepostImageTarget.
 * Otherwise it builds a send intent itself, with the file's Uri, the app name as subject and a
 * text recommending the app with a store link.
 */
package dialog.repost;

import textutil.StringUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.download.whatstatus.R;

import java.io.File;

import com.bumptech.glide.Glide;

public final class ShareListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final String filePath;
    public final Context context;
    public final String packageName;

    public ShareListener(AlertDialog alertDialog, String str, Context context, String str2) {
        this.dialog = alertDialog;
        this.filePath = str;
        this.context = context;
        this.packageName = str2;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog alertDialog2 = this.dialog;
        String str = this.filePath;
        Context context = this.context;
        String str2 = this.packageName;
        if (alertDialog2.isShowing()) {
            alertDialog2.dismiss();
        }
        // From Android 10 on, an image is loaded as a bitmap and shared through MediaStore; a video
        // is shared as it is, below
        if (Build.VERSION.SDK_INT >= 29 && !str.endsWith(".mp4")) {
            // Set before the load so that RepostImageTarget shares this image even if an earlier
            // share cleared the flag.
            RepostDialogs.sharePending = true;
            Glide.with(context).asBitmap().load(str).into(new RepostImageTarget(str, context, str2));
            return;
        }

        File imgFile = new File(str);
        // A status is already a content Uri. For a file the authority has to match a FileProvider
        // declared as "<package>.provider", or getUriForFile throws.
        Uri uri = str.startsWith("content://") ? Uri.parse(str) : FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(imgFile.toString()));
        // setPackage sends straight to that app with no chooser, and startActivity throws
        // ActivityNotFoundException if no activity there accepts it, since nothing here catches
        // it.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.setPackage(str2);
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name2));
        StringBuilder s = StringUtil.builderOf("\n" + context.getString(R.string.recomend) + " " + context.getString(R.string.app_name2) + "\n\n", "https://play.google.com/store/apps/details?id=");
        // The package name is appended after the store URL prefix, so the link points at this
        // app's own listing.
        String shareBody = s.append(context.getPackageName()).toString();
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        context.startActivity(shareIntent);
    }
}
