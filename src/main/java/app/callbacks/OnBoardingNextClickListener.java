/*
 * Handles the onboarding next button: on the final page it opens MainActivity and finishes the
 * onboarding screen, and on any other page it moves the view pager forward one page.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.OnBoardingActivity2;

import databinding.ActivityOnBoarding2Binding;

import java.util.List;
import java.util.Objects;

public final class OnBoardingNextClickListener implements View.OnClickListener {
    public final OnBoardingActivity2 activity;
    /**
     * Only the size of layouts is used here, as the page count; its elements are not read.
     */
    public final List layouts;

    public OnBoardingNextClickListener(OnBoardingActivity2 activity, List layouts) {
        this.activity = activity;
        this.layouts = layouts;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity2 activity = this.activity;
        List<Integer> layouts = this.layouts;
        int startIndex = OnBoardingActivity2.START_INDEX;
        Objects.requireNonNull(activity, "this$0");
        Objects.requireNonNull(layouts, "$layouts");
        ActivityOnBoarding2Binding activityOnBoarding2Binding = activity.binding;
        // Example: with three layouts the last index is 2, so a click while on item 2 opens
        // MainActivity, and clicks on items 0 and 1 step forward.
        if (activityOnBoarding2Binding != null) {
            // the last page opens the main screen
            if (activityOnBoarding2Binding.viewPager.getCurrentItem() == layouts.size() - 1) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            // binding is read again before advancing; a null at either read throws a
            // NullPointerException.
            ActivityOnBoarding2Binding activityOnBoarding2Binding2 = activity.binding;
            if (activityOnBoarding2Binding2 != null) {
                activityOnBoarding2Binding2.viewPager.setCurrentItem(activityOnBoarding2Binding2.viewPager.getCurrentItem() + 1);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }
}
