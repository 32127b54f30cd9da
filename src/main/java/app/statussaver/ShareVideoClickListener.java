package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.download.whatstatus.R;

import textutil.StringUtil;
import app.callbacks.ShareIntentHelper;

import java.io.File;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter3 owner;
    public final int position;

    public ShareVideoClickListener(VideoListAdapter3 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT > 29) {
            // Only this branch updates statusUri, which the save and repost listeners also write.
            owner.statusUri = owner.thumbnailLoader.getItem(position)
                    .path;
            VideoListAdapter3.selectedPosition = position;
            String statusUri = owner.statusUri;
            Intent intent = new Intent("android.intent.action.SEND");
            // The path is used as a URI string exactly as stored; Uri.parse does no checking and
            // never throws for a malformed string.
            Uri uri = Uri.parse(statusUri);
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.putExtra("android.intent.extra.TEXT",
                    StringUtil.concat("\n" + owner.context.getResources().getString(R.string.recomend) + " "
                    + owner.context.getString(R.string.app_name2) + "\n\n", "https://play.google.com/store/apps/details?id=")
                    .append(owner.context.getPackageName()).toString());
            Context context = owner.context;
            // The chooser title comes from resources here, while the older branch passes a fixed
            // "Share via".
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));
        } else {
            String path = owner.thumbnailLoader.getItem(position).path;
            VideoListAdapter3.selectedPosition = position;
            File file = new File(path);
            // The video type limits the chooser to apps that accept video.
            Intent intent = ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");
            // FileProvider builds the content URI under the package name plus ".provider". It
            // throws IllegalArgumentException for a file outside the provider's configured paths.
            Uri contentUri = FileProvider.getUriForFile(owner.context.getApplicationContext(),
                    (new StringBuffer()).append(owner.context.getPackageName()).append(".provider").toString(), file);
            intent.putExtra("android.intent.extra.STREAM", contentUri);

            intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
            String appName = owner.context.getString(R.string.app_name2);
            String text = StringUtil.concat("\nLet me recommend you " + appName + "\n\n", "https://play.google.com/store/apps/details?id=").append(owner.context.getPackageName()).toString();
            intent.putExtra("android.intent.extra.TEXT", text);
            Intent chooser = Intent.createChooser(intent, "Share via");
            owner.context.startActivity(chooser);
        }
    }
}
