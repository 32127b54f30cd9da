/*
 * Keeps the adapter and the tapped position. onClick uses the static launch counter to choose
 * between two paths: defer the open to an ad through VideoOpenRunnable, or build the player Intent
 * at once.
 */
package y2;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideoPlayer;

import ads.AdHelper;
import app.statussaver.VideoListAdapter3;
import app.statussaver.VideoOpenRunnable;

/**
 * Tap on a video of the Parallel Space WhatsApp grid (VideoListAdapter3, kind 1): plays it in
 * VideoPlayer, and from the third open on shows a non-premium user an ad first, then opens it
 * through VideoOpenRunnable. The adapter passes kind 1, the only kind there is.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final VideoListAdapter3 adapter;
    public final int position;

    public PositionClickListener(VideoListAdapter3 adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // launchCount is static on SplashActivity, so opens add up across screens. Starting from
        // 0, the first tap makes it 1 and the second makes it 2. The third tap finds 2 and takes
        // the ad branch unless the adapter is premium; a premium user always opens directly and
        // the count keeps rising.
        if (SplashActivity.launchCount >= 2 && !adapter.isPremium) {
            AdHelper.showAd(adapter.context, new VideoOpenRunnable(adapter, position));
        } else {
            SplashActivity.launchCount++;
            String videoUri = adapter.thumbnailLoader.getItem(position).path;
            // selectedPosition is static, so every VideoListAdapter3 shares this one value.
            VideoListAdapter3.selectedPosition = position;
            try {
                Intent intent = new Intent(adapter.context, VideoPlayer.class);
                // The player receives the tapped file's path, a marker extra keyed by its own
                // value, the full path list and the tapped index into that list.
                intent.putExtra("pos", videoUri);
                intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                intent.putStringArrayListExtra("mylist", adapter.videoPaths);
                intent.putExtra("position", position);
                adapter.context.startActivity(intent);
            } catch (Throwable throwable) {
                throw new NoClassDefFoundError(throwable.getMessage());
            }
        }
    }
}
