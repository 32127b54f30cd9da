/*
 * Opens VideoPlayer for a VideoListAdapter item, passing the clicked path, the adapter's strings
 * list and the position. While SplashActivity.launchCount is below 2 or the adapter is premium, it
 * opens at once and increments the count. Otherwise it shows an ad through AdHelper, and the ad
 * callback opens the same item and resets the count to 0. Trace: a non-premium user gets two
 * direct opens, then an ad, then two direct opens again.
 */
package app.statussaver;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideoPlayer;
import ads.AdHelper;

public final class VideoClickListener2 implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public VideoClickListener2(VideoListAdapter adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (SplashActivity.launchCount < 2 || this.adapter.isPremium) {
            SplashActivity.launchCount++;
            // The path comes from videoLoader's item at this position, not from the strings list.
            String str = this.adapter.videoLoader.getItem(this.position).path;
            // Stores the clicked position in the static VideoListAdapter.premiumStatus.
            VideoListAdapter.premiumStatus = this.position;
            try {
                Intent intent = new Intent(this.adapter.context, VideoPlayer.class);
                intent.putExtra("pos", str);
                intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                intent.putStringArrayListExtra("mylist", this.adapter.strings);
                intent.putExtra("position", this.position);
                this.adapter.context.startActivity(intent);
            } catch (Throwable th) {
                // Failures are rethrown as an Error holding only the original message.
                throw new NoClassDefFoundError(th.getMessage());
            }
        } else {
            AdHelper.showAd(this.adapter.context, new Runnable() {
                @Override
                public final void run() {
                    String str = VideoClickListener2.this.adapter.videoLoader.getItem(VideoClickListener2.this.position).path;
                    VideoListAdapter.premiumStatus = VideoClickListener2.this.position;
                    try {
                        Intent intent = new Intent(VideoClickListener2.this.adapter.context, VideoPlayer.class);
                        intent.putExtra("pos", str);
                        intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                        intent.putStringArrayListExtra("mylist", VideoClickListener2.this.adapter.strings);
                        intent.putExtra("position", VideoClickListener2.this.position);
                        VideoClickListener2.this.adapter.context.startActivity(intent);
                    } catch (Throwable th) {
                        throw new NoClassDefFoundError(th.getMessage());
                    }
                    // The reset runs after startActivity, so it is skipped if starting the player
                    // throws.
                    SplashActivity.launchCount = 0;
                }
            });
        }
    }
}
