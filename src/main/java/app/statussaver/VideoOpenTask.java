package app.statussaver;

import android.content.Intent;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideoPlayer;

/* ● Opens a video once the ad helper runs it. Gets video path from innerAdapter.
   ● Saves selectedPosition. Creates Intent to VideoPlayer with the path ("pos"), source marker,
   ● filePaths list, and position.
   ● Resets launchCount to 0. Wrapped in try-catch for class loading errors.────────────────────────────────────────────────────────────────────────── */
public final class VideoOpenTask implements Runnable {
    public final StatusVideoAdapter owner;
    public final int position;

    public VideoOpenTask(StatusVideoAdapter adapter, int idx) {
        this.owner = adapter;
        this.position = idx;
    }

    @Override
    public void run() {
        try {
            String str = this.owner.innerAdapter.getItem(this.position).path;
            StatusVideoAdapter.selectedPosition = this.position;
            Intent intent = new Intent(this.owner.context, VideoPlayer.class);
            // Same extras and keys as the direct path in VideoClickListener, so the player cannot
            // tell the two apart.
            intent.putExtra("pos", str);
            intent.putExtra("Wtsap", "Wtsap");
            intent.putStringArrayListExtra("mylist", this.owner.filePaths);
            intent.putExtra("position", this.position);
            this.owner.context.startActivity(intent);
        } catch (Throwable th) {
            throw new NoClassDefFoundError(th.getMessage());
        }
        // Reached only when the launch succeeds, because the catch block rethrows.
        SplashActivity.launchCount = 0;
    }
}
