/*
 * Handles a tap on an image in an ImageListAdapter2 list. It either shows an ad through AdHelper
 * with an ImageOpenTask queued to open the viewer, or opens ImageViewer directly with the tapped
 * path, its position and the full path list. The static SplashActivity.launchCount decides which
 * path runs. Each direct open increments the count, and ImageOpenTask sets it back to zero.
 */
package app.statussaver;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;

import java.util.Objects;

import ads.AdHelper;

public final class ImageClickListener2 implements View.OnClickListener{
        public final int index;
        public final ImageListAdapter2 fragment;

        public ImageClickListener2(ImageListAdapter2 fragment, int index) {
                this.fragment = fragment;
                this.index = index;
        }

        @Override
        public void onClick(View view) {
                Objects.requireNonNull(fragment);
                int SPLASH_TIME = 2;
                // Check if you should show an ad (e.g., launchCount >= 2)
                if (SplashActivity.launchCount >= SPLASH_TIME && !fragment.isPremium) {
                        // Use AdHelper to handle the ad-related logic
                        Runnable onAdDismissedTask = new ImageOpenTask(fragment,index);

                        AdHelper.showAd(fragment.context,onAdDismissedTask);

                } else {
                        // Increment the launchCount
                        SplashActivity.launchCount++;

                        String str = fragment.thumbnailLoader.getItem(index).path;
                        // Records the tapped index in a static on ImageListAdapter2 before the
                        // viewer is started.
                        ImageListAdapter2.premiumFlag = index;

                        try {
                                Intent intent ;
                                                intent =
                                                new Intent(fragment.context, ImageViewer.class);

                                                intent.putExtra("pos", str);
                                                intent.putExtra("position", index);
                                                intent.putStringArrayListExtra("mylist", fragment.imagePaths);
                                                intent.putExtra("Wtsap_paralel", "Wtsap_paralel");

                                                fragment.context.startActivity(intent);

                                } catch(Throwable e){
                                        throw new NoClassDefFoundError(e.getMessage());
                                }
                }
        }
}
