package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;

import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;

import java.io.File;

import textutil.StringUtil;
import app.callbacks.ShareIntentHelper;

public final class ShareVideoListener implements View.OnClickListener {
    public final StatusVideoAdapter adapter;
    public final int position;

    public ShareVideoListener(StatusVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A tap while sharing is true does nothing, so of several rapid taps only the first opens
        // a chooser.
        if (!VideosList.sharing) {
            VideosList.sharing = true;
            Intent intent;
            if (Build.VERSION.SDK_INT > 29) {
                // The chosen path is recorded on the adapter and the row index in the static
                // selectedPosition, shared by all adapter instances.
                adapter.currentPath = adapter.innerAdapter.getItem(position).path;
                StatusVideoAdapter.selectedPosition = position;
                StatusVideoAdapter adapter = this.adapter;
                String filePath = adapter.currentPath;
                Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                // On this branch no FileProvider wrapping happens; the stored string itself must
                // already be a URI that the receiving app can open.
                Uri fileUri = Uri.parse(filePath);
                whatsAppIntent.setType("*/*");
                whatsAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver");
                whatsAppIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // The extra text is the recomend string, app_name2, a blank line, then the store
                // URL with this package name appended as the id parameter.
                whatsAppIntent.putExtra(Intent.EXTRA_TEXT, StringUtil.builderOf("\n" + adapter.context.getResources().getString(R.string.recomend) + " " + adapter.context.getString(R.string.app_name2) + "\n\n",
                        "https://play.google.com/store/apps/details?id=").append(
                        adapter.context.getPackageName()).toString());
                Context context = adapter.context;
                context.startActivity(Intent.createChooser(whatsAppIntent, context.getResources().getString(R.string.share_via)));

            } else {

                String str = this.adapter.innerAdapter.getItem(this.position).path;
                StatusVideoAdapter.selectedPosition = this.position;
                intent = ShareIntentHelper.createIntent(Intent.ACTION_SEND, Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "video/*");
                // Here the path is a plain file path. Its content URI uses the package name plus
                // .provider as the authority, resolved against the application context.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.adapter.context.getApplicationContext(), new StringBuffer().append(this.adapter.context.getPackageName()).append(".provider").toString(), new File(str)));
                intent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
                intent.putExtra("android.intent.extra.TEXT", StringUtil.builderOf("\nLet me recommend you " + this.adapter.context.getString(R.string.app_name2) + "\n\n", "https://play.google.com/store/apps/details?id=").append(this.adapter.context.getPackageName()).toString());

                this.adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
            }
            // This runs after either branch. new Handler() binds to the calling thread's Looper,
            // which for a click is the main thread.
            new Handler().postDelayed(ResetVideosFlagTask.INSTANCE, 2000L);
        }
    }
}
