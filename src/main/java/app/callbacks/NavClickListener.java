/*
 * Dispatches clicks by the kind given at construction. Kind 0 applies the same launch-counter rule
 * as ClickActionListener's kind 0, but passes the savedall_img extra and hands AdHelper.showAdThen
 * an i_2 runnable. Kind 1 jumps onboarding to its last page, and kind 2 finishes the privacy
 * screen. Every other kind opens a store listing from StatusImageFragment, so unlike
 * ClickActionListener, unknown kinds are not ignored.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.AdHelper;
import app.savedimages.StatusImageFragment;
import databinding.ActivityOnBoardingBinding;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.OnBoardingActivity;
import com.download.whatstatus.Activity.PrivacyActivity;
import com.download.whatstatus.Activity.SplashActivity;

import java.util.Objects;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                Objects.requireNonNull(activity, "this$0");
                int count = SplashActivity.launchCount;
                // Same counter rule: counts 0 and 1 open ActivityMain and increment the count,
                // while at 2 and above the ad path runs and the count is left unchanged.
                if (count >= 2) {
                    SplashActivity.adsInitialized = true;
                    AdHelper.showAdThen(activity, new androidx.activity.i_2(activity, 1));
                } else {
                    SplashActivity.launchCount = count + 1;
                    Intent i = new Intent(activity, ActivityMain.class);
                    i.putExtra("Wtsap_data_saved", "Wtsap_saved");
                    i.putExtra("Wtsap_data_savedall_img", "Wtsap_data_savedall_img");
                    activity.startActivity(i);
                }
                break;
            case 1:
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) target;
                Objects.requireNonNull(onBoardingActivity, "this$0");
                ActivityOnBoardingBinding activityOnBoardingBinding = onBoardingActivity.binding;
                if (activityOnBoardingBinding != null) {
                    // Targets the last slide's index, so 4 layouts give item 3. A null binding
                    // raises NullPointerException instead.
                    activityOnBoardingBinding.viewPager.setCurrentItem(onBoardingActivity.layoutIds.size() - 1);
                    break;
                } else {
                    throw null;
                }
            case 2:
                PrivacyActivity privacyActivity = (PrivacyActivity)target;
            {
                Objects.requireNonNull(privacyActivity, "this$0");
                privacyActivity.finish();
            }break;
            default:
                StatusImageFragment fragment = (StatusImageFragment)target;
            {
                // Posted before the launch, so the ActionRunnable runs after 10 ms whichever
                // launch path is taken.
                fragment.handler.postDelayed(new ActionRunnable(fragment, 4), 10L);
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.lbe.parallel.intl")));
                } catch (ActivityNotFoundException e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lbe.parallel.intl")));
                }
            }
        }
    }
}
