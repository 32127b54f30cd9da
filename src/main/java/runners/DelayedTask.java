package runners;

import android.content.Intent;
import android.net.Uri;

import app.savedimages.VideosFragment;

import java.io.File;

/**
 * Posted after a video is deleted in the parallel-space saved-videos grid: rescans the deleted path,
 * reloads the fragment's list and redraws the fragment.
 */
public final class DelayedTask implements Runnable {
    public final VideosFragment.VideoAdapter adapter;

    public DelayedTask(VideosFragment.VideoAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        VideosFragment fragment = adapter.fragment;
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(VideosFragment.selectedPath)));
        fragment.requireActivity().sendBroadcast(intent);
        fragment.onResume();
        fragment.requireActivity().getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
    }
}
