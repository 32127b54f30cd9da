package app.savedimages;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Runs after a delete: asks the media scanner to rescan the deleted path, then calls onResume() and
 * detaches and reattaches the fragment so its list is rebuilt.
 */
public final class MediaScanRunnable implements Runnable {
    public final SavedVideosFragment2.VideoAdapter holder;

    public MediaScanRunnable(SavedVideosFragment2.VideoAdapter videoAdapter) {
        this.holder = videoAdapter;
    }

    public final void run() {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(SavedVideosFragment2.selectedPath)));
        this.holder.fragment.hostActivity.sendBroadcast(intent);
        this.holder.fragment.onResume();
        androidx.fragment.app.FragmentManager ff = this.holder.fragment.requireActivity().getSupportFragmentManager();
        // The transaction is committed with commit(), so it runs asynchronously.
        androidx.fragment.app.FragmentTransaction ft = ff.beginTransaction();
        ft.detach(this.holder.fragment);
        ft.attach(this.holder.fragment);
        ft.commit();
    }
}
