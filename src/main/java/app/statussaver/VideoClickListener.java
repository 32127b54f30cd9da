package app.statussaver;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Activity.VideoPlayer;

import ads.AdHelper;

/* ● Click listener for video items in adapter. Checks launchCount to decide.
   ● From the third click on, non-premium users go through AdHelper with VideoOpenTask.
   ● Otherwise directly starts VideoPlayer with video path, filePaths list, and position.
   ● Increments launchCount when opening the video directly.──────────────────────────────────────────────────────────────  */
public final class VideoClickListener implements View.OnClickListener {

    public final StatusVideoAdapter owner;
    public final int position;

    public VideoClickListener(StatusVideoAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        // launchCount is shared with the other click handlers, so any of their clicks moves this
        // counter too.
        int count = SplashActivity.launchCount;
        String string = "pos";
        // From the third direct open on (count 2 or more), non-premium users get the interstitial;
        // VideoOpenTask then resets the counter to 0.
        if (count >= 2 && !this.owner.isPremium) {
            AdHelper.showInterstitial(owner.context, new VideoOpenTask(owner, position));
        } else {
            SplashActivity.launchCount++;
            try {
                String path = owner.innerAdapter.getItem(position).path;
                StatusVideoAdapter.selectedPosition = position;
                Intent intent = new Intent(owner.context, VideoPlayer.class);
                intent.putExtra(string, path);
                intent.putExtra("Wtsap", "Wtsap");
                intent.putStringArrayListExtra("mylist", owner.filePaths);
                intent.putExtra("position", position);
                owner.context.startActivity(intent);
            } catch (Throwable th) {
                // Every failure while reading the item or starting the player is rethrown as
                // NoClassDefFoundError, which crashes the click.
                throw new NoClassDefFoundError(th.getMessage());
            }
        }
    }
}
