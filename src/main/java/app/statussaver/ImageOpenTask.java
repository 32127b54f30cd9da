/*
 * Runnable handed to AdHelper.showAd by ImageClickListener2. It opens ImageViewer for one image
 * with the same extras as the direct path, then resets SplashActivity.launchCount to 0, so the
 * next two taps open directly again.
 */
package app.statussaver;

import android.content.Intent;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;

public final class ImageOpenTask implements Runnable{
    public final int index;
    public final ImageListAdapter2 fragment;
    @Override
    public void run() {
        int position=index;
        String str = fragment.thumbnailLoader.getItem(position).path;
        ImageListAdapter2.premiumFlag = position;
        try {
            Intent intent ;
            intent =
                    new Intent(fragment.context, ImageViewer.class);

            intent.putExtra("pos", str);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("mylist", fragment.imagePaths);
            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");

            fragment.context.startActivity(intent);

        } catch(Throwable e){
            throw new NoClassDefFoundError(e.getMessage());
        }
        // Reset launchCount
        SplashActivity.launchCount = 0;
    }
    public ImageOpenTask(ImageListAdapter2 fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}
