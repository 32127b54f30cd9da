package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.download.whatstatus.R;

import java.io.File;

import app.callbacks.ShareIntentHelper;
import textutil.StringUtil;

public final class ShareListener implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT > 29) {
            VideoListAdapter videoListAdapter = this.owner;
            videoListAdapter.statusPath = videoListAdapter.videoLoader.getItem(position).path;
            VideoListAdapter.premiumStatus = position;
            String str = videoListAdapter.statusPath;
            Intent intent = new Intent("android.intent.action.SEND");
            // Uri.parse uses statusPath unchanged as the stream URI; no FileProvider wrapping
            // happens on this path.
            Uri parse = Uri.parse(str);
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
            intent.putExtra("android.intent.extra.STREAM", parse);
            // The text is built from the localized recomend string and the app name, then the
            // store link with this package name is added below.
            String str2 = "\n" + videoListAdapter.context.getResources().getString(R.string.recomend) + " " + videoListAdapter.context.getString(R.string.app_name2) + "\n\n";
            intent.putExtra("android.intent.extra.TEXT", StringUtil.builderOf(str2, "https://play.google.com/store/apps/details?id=").append(videoListAdapter.context.getPackageName()).toString());
            videoListAdapter.context.startActivity(Intent.createChooser(intent, videoListAdapter.context.getResources().getString(R.string.share_via)));
        } else {
            String videoPath = this.owner.videoLoader.getItem(position).path;
            VideoListAdapter.premiumStatus = position;
            Intent intent = ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");
            // The authority is the package name plus .provider. It must match the app's declared
            // FileProvider, or getUriForFile throws IllegalArgumentException.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.owner.context.getApplicationContext(), new StringBuffer().append(this.owner.context.getPackageName()).append(".provider").toString(), new File(videoPath)));
            intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
            String str3 = "\nLet me recommend you " + this.owner.context.getString(R.string.app_name2) + "\n\n";
            intent.putExtra("android.intent.extra.TEXT", StringUtil.builderOf(str3, "https://play.google.com/store/apps/details?id=").append(this.owner.context.getPackageName()).toString());
            this.owner.context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    public ShareListener(VideoListAdapter videoListAdapter, int i) {
        this.owner = videoListAdapter;
        this.position = i;
    }
}
