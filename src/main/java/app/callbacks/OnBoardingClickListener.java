/*
 * Click handler for two screens, chosen by kind: kind 0 moves OnBoardingActivity2's view pager
 * forward one page, and any other kind closes ReportUsActivity.
 */
package app.callbacks;

import android.view.View;

import com.download.whatstatus.Activity.OnBoardingActivity2;
import com.download.whatstatus.Activity.ReportUsActivity;

import base.BaseActivity;
import databinding.ActivityOnBoarding2Binding;

import java.util.Objects;

public final class OnBoardingClickListener implements View.OnClickListener {
    public final BaseActivity target;
    public final int kind;

    public OnBoardingClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                OnBoardingActivity2 activity = (OnBoardingActivity2) this.target;
                int startIndex = OnBoardingActivity2.START_INDEX;
                Objects.requireNonNull(activity, "this$0");
                ActivityOnBoarding2Binding activityOnBoarding2Binding = activity.binding;
                if (activityOnBoarding2Binding != null) {
                    // Moves from current item n to n + 1, for example from page 2 to page 3; a
                    // null binding throws a NullPointerException instead.
                    activityOnBoarding2Binding.viewPager.setCurrentItem(activityOnBoarding2Binding.viewPager.getCurrentItem() + 1);
                    return;
                } else {
                    throw null;
                }
            }
            default: {
                ReportUsActivity activity = (ReportUsActivity) this.target;
                int screenIndex = ReportUsActivity.SCREEN_INDEX;
                Objects.requireNonNull(activity, "this$0");
                // Any kind other than 0 only finishes the activity, which returns the user to the
                // screen below it.
                activity.finish();
                return;
            }
        }
    }
}
