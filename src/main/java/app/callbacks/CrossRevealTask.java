/*
 * Reveals the onboarding close control when run: it makes binding.cross visible unless the
 * captured OnBoardingActivity2 reports notLastPage.
 */
package app.callbacks;

import android.view.View;

import databinding.ActivityOnBoarding2Binding;

import com.download.whatstatus.Activity.OnBoardingActivity2;

import java.util.Objects;

public final class CrossRevealTask implements Runnable {
    public final OnBoardingActivity2 activity;

    public final ActivityOnBoarding2Binding binding;

    public CrossRevealTask(OnBoardingActivity2 activity, ActivityOnBoarding2Binding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    private static final void showCross(OnBoardingActivity2 activity, ActivityOnBoarding2Binding binding) {
        Objects.requireNonNull(activity, "this$0");
        Objects.requireNonNull(binding, "$this_apply");
        // The method only ever shows the view. While notLastPage is true nothing changes, and
        // nothing here hides the view again.
        if (!activity.notLastPage) {
            View cross = binding.cross;
            Objects.requireNonNull(cross, "cross");
            cross.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void run() {
        showCross(this.activity, this.binding);
    }
}
