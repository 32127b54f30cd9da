package androidx.activity;

import com.download.whatstatus.Activity.OnBoardingActivity2;

/**
 * Runnable that OnBoardingActivity2 posts (mode 3) 2 s after it is created: attaches the slides
 * adapter to the onboarding pager.
 */
public final class r_2 implements Runnable {

    public final Object u;

    @Override // java.lang.Runnable
    public final void run() {
        OnBoardingActivity2 activity = (OnBoardingActivity2) this.u;
        activity.binding.pager.setAdapter(activity.adapter);
    }

    public r_2(Object target, int mode) {
        this.u = target;
    }
}
