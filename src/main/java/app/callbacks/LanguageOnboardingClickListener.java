/*
 * Handles two onboarding buttons: kind 0 confirms a language choice, and every other kind steps an
 * onboarding pager forward. The language branch writes the choice into the activity's two
 * preference stores and switches the app locale. It then opens the main, premium or onboarding
 * screen, depending on MainActivity's static first-launch flag, the purchase state and a one-time
 * preference flag. The pager branch moves one page at a time and, on the last page, leaves for the
 * main or premium screen.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.OnBoardingActivity;
import com.download.whatstatus.Activity.OnBoardingActivity2;
import com.download.whatstatus.Activity.PremiumActivity;

import databinding.ActivityOnBoardingBinding;
import locale.LocaleHelper;

import java.util.Objects;

public final class LanguageOnboardingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public LanguageOnboardingClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LanguageSelectionActivity activity = (LanguageSelectionActivity) owner;
                int i = LanguageSelectionActivity.INITIAL_ZERO;
                Objects.requireNonNull(activity, "this$0");
                SharedPreferences sharedPreferences = activity.appPreferences;
                Objects.requireNonNull(sharedPreferences);
                // apply() updates the in-memory values at once and writes to disk in the
                // background, so the activity does not wait before moving on.
                sharedPreferences.edit().putString("LanguageCode", activity.selectedLanguageCode).apply();
                SharedPreferences sharedPreferences2 = activity.appPreferences;
                Objects.requireNonNull(sharedPreferences2);
                sharedPreferences2.edit().putString("Language", activity.selectedLanguageName).apply();
                SharedPreferences sharedPreferences3 = activity.myPrefs;
                if (sharedPreferences3 == null) {
                    throw null;
                }
                // Here the key is the activity's selectedLanguageKey rather than a fixed string; a
                // missing myPrefs has already thrown NullPointerException through throw null.
                sharedPreferences3.edit().putString(activity.selectedLanguageKey, activity.selectedLanguageCode).apply();
                String str = activity.selectedLanguageCode;
                // The "en" fallback only affects the locale; a null code was already passed
                // unchanged to the putString calls above.
                if (str == null) {
                    str = "en";
                }
                LocaleHelper.setLocale(activity, str);
                boolean z = MainActivity.firstLaunchDone;
                Intent intent1;
                if (z) {
                    // The static flag is cleared before MainActivity opens, so only one language
                    // pick takes this route until other code sets it again.
                    MainActivity.firstLaunchDone = false;
                    intent1 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent1);
                } else {
                    // Without a purchase, the premium screen opens every time, and the onboarding
                    // flag is neither read nor changed.
                    if (!activity.isPremiumPurchased) {
                        activity.startActivity(new Intent(activity, PremiumActivity.class));
                    } else if (activity.getSharedPreferences("MyPrefffffetrwes", Context.MODE_PRIVATE).getBoolean("firsttttsads", true)) {
                        // First run after choosing a language: show the onboarding once.
                        activity.startActivity(new Intent(activity, OnBoardingActivity2.class));
                        activity.finish();
                        // finish() only schedules the close, so this write still runs; the return
                        // skips the shared finish() below.
                        activity.getSharedPreferences("MyPrefffffetrwes", Context.MODE_PRIVATE).edit().putBoolean("firsttttsads", false).apply();
                        return;
                    } else {
                        intent1 = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent1);
                    }
                }
                activity.finish();
                return;
            }
            default: {
                OnBoardingActivity activity2 = (OnBoardingActivity) owner;
                int i2 = OnBoardingActivity.NO_PAGE;
                Objects.requireNonNull(activity2, "this$0");
                ActivityOnBoardingBinding binding = activity2.binding;
                if (binding == null) {
                    throw null;
                }
                // The last page is index size - 1. With three layouts, pages 0 and 1 advance, and
                // page 2 leaves the onboarding.
                if (binding.viewPager.getCurrentItem() == activity2.pageLayouts.size() - 1) {
                    Intent intent = activity2.premiumPurchased ? new Intent(activity2, MainActivity.class) : new Intent(activity2, PremiumActivity.class);
                    activity2.startActivity(intent);
                    activity2.finish();
                } else {
                    ActivityOnBoardingBinding binding2 = activity2.binding;
                    if (binding2 != null) {
                        ViewPager pager = binding2.viewPager;
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    } else {
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
