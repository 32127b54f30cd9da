/*
 * Opens the app's VideoPlayer for the video at a position. It reads the item path from the
 * adapter's thumbnailLoader and records the position in the static selectedPosition. It starts the
 * activity with that path, a fixed marker extra, the adapter's videoPaths list and the position.
 * After a successful start it resets SplashActivity.launchCount to 0.
 */
package app.statussaver;

import android.content.Intent;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideoPlayer;

/**
 * A {@link Runnable} that opens the selected video in the app's video player.
 */
public final class VideoOpenRunnable implements Runnable {
    public final VideoListAdapter3 adapter;
    public final int position;

    public VideoOpenRunnable(VideoListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        String videoUri = adapter.thumbnailLoader.getItem(position).path;
        VideoListAdapter3.selectedPosition = position;
        try {
            Intent intent = new Intent(adapter.context, VideoPlayer.class);
            intent.putExtra("pos", videoUri);
            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
            intent.putStringArrayListExtra("mylist", adapter.videoPaths);
            intent.putExtra("position", position);
            adapter.context.startActivity(intent);
        } catch (Throwable throwable) {
            // Any failure while building or starting the intent is rethrown as
            // NoClassDefFoundError, which keeps only the original message.
            throw new NoClassDefFoundError(throwable.getMessage());
        }
        // Reached only when startActivity returned without throwing.
        SplashActivity.launchCount = 0;
    }


}
