/*
 * Click handler with three kinds: kind 0 leaves MainActivity for LanguageSelectionActivity, gated
 * by the shared launch counter; kind 1 calls ImageListFragment.openStatusesFolder; any other kind
 * calls StatusImageFragment.requestFolderAccess on the target.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import ads.AdHelper;
import app.savedimages.ImageListFragment;
import app.savedimages.StatusImageFragment;

import java.util.Objects;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                MainActivity activity = (MainActivity) this.target;

                Objects.requireNonNull(activity);
                // Below 2 the counter is raised and the switch happens at once; at 2 or more the
                // ad runs first, and the lambda resets the counter to 0. Example: counts 0 and 1
                // open directly and raise it to 1 and 2, and the next click takes the ad path.
                int count = SplashActivity.launchCount;
                if (count >= 2) {
                    SplashActivity.adsInitialized = true;
                    // firstLaunchDone is set to true on both paths before the screen changes.
                    MainActivity.firstLaunchDone = true;
                    AdHelper.showAd(activity, () -> {
                        activity.startActivity(new Intent(activity, LanguageSelectionActivity.class));
                        activity.finish();
                        SplashActivity.launchCount = 0;
                    });
                } else {
                    int newCount = count + 1;
                    SplashActivity.launchCount = newCount;
                    MainActivity.firstLaunchDone = true;
                    activity.startActivity(new Intent(activity, LanguageSelectionActivity.class));
                    activity.finish();
                }
                return;
            }
            case 1: {
                ImageListFragment.openStatusesFolder((ImageListFragment) this.target);
                return;
            }
            default: {
                StatusImageFragment.requestFolderAccess((StatusImageFragment) this.target);
                return;
            }
        }
    }
}
