/*
 * Shares the image at one position of the adapter's nextAdapter. VideosList.sharing works as a
 * lock: a click while it is set does nothing, the click sets it, and ResetFlagTask.resetVideosFlag
 * clears it 2000 ms later, so taps within two seconds are ignored. Above API 29, the path goes
 * into StatusImageAdapter's statics and Glide delivers the bitmap to ShareSavedImageCallback,
 * which shares it. At API 29 and below, a SEND chooser is built here from the file itself.
 */
package app.statussaver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.download.whatstatus.Activity.VideosList;
import com.download.whatstatus.R;

import java.io.File;

import app.callbacks.ShareIntentHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final StatusImageAdapter myAdapter;
    public final int position;

    public ShareClickListener(StatusImageAdapter statusImageAdapter, int position) {
        this.myAdapter = statusImageAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (VideosList.sharing) {
            return;
        }
        VideosList.sharing = true;
        StatusImageAdapter statusImageAdapter = this.myAdapter;
        int lastPosition = this.position;
        StatusImageAdapter nextAdapter = statusImageAdapter.nextAdapter;
        if (Build.VERSION.SDK_INT > 29) {
            // ShareSavedImageCallback reads statusPath and saveEnabled when the bitmap arrives, so
            // both are set before the load starts.
            StatusImageAdapter.statusPath = nextAdapter.getItem(lastPosition).uri;
            StatusImageAdapter.saveEnabled = true;
            // Bitmap request for the status path, delivered to the share callback
            RequestBuilder<Bitmap> request = Glide.with(StatusImageAdapter.context).asBitmap();
            request = request.load(StatusImageAdapter.statusPath);
            request.into(new ShareSavedImageCallback());
        } else {
            final String path = nextAdapter.getItem(lastPosition).uri;
            StatusImageAdapter.position = lastPosition;
            // At API 29 and below the file is shared through the FileProvider authority, which
            // must match the manifest.
            Intent createIntent = ShareIntentHelper.createIntent("android.intent.action.SEND", Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "image/*");
            // The item's uri string is treated as a plain file path here.
            createIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(StatusImageAdapter.context.getApplicationContext(), "com.download.whatstatus.provider", new File(path)));
            createIntent.putExtra("android.intent.extra.SUBJECT", "Status Saver");
            StringBuilder text = new StringBuilder("\nLet me recommend you ");
            text.append(StatusImageAdapter.context.getString(R.string.app_name2));
            text.append("\n\n");
            text.append("https://play.google.com/store/apps/details?id=");
            text.append(StatusImageAdapter.context.getPackageName());
            createIntent.putExtra("android.intent.extra.TEXT", text.toString());
            StatusImageAdapter.context.startActivity(Intent.createChooser(createIntent, "Share via"));
        }
        // The no-argument Handler uses the current thread's Looper. The reset is posted on both
        // branches, even if no share screen ever opens.
        new Handler().postDelayed(ResetFlagTask.resetVideosFlag, 2000L);
    }
}
