/*
 * Runs when the consent flow completes for the splash screen. Ads are initialized first if the
 * consent manager allows requests. For non-premium users it then shows the splash ad, with
 * ActionRunnable kind 0 as the follow-up. Premium users get both ad flags set true and go straight
 * to language selection, and the splash finishes.
 */
package app.callbacks;

import android.content.Intent;

import ads.AdHelper;

import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.SplashActivity;

import consent.ConsentFormProvider;

public final class SplashCallback implements ConsentFormProvider.Callback {
    public final SplashActivity splash;

    @Override
    public void onComplete() {
        SplashActivity activity = this.splash;
        if (activity.adManager.canRequestAds()) {
            activity.initAds();
        }

        // The default of false treats a missing preference as not premium, so the splash ad path
        // runs.
        if (!activity.prefs.getBoolean("isPremiumPurchased", false)) {
            AdHelper.showSplashAd(activity, new ActionRunnable(activity, 0));
        } else {
            SplashActivity.adsInitialized = true;
            SplashActivity.adsStarted = true;
            activity.startActivity(new Intent(activity, LanguageSelectionActivity.class));
            activity.finish();
        }
    }

    public SplashCallback(SplashActivity splash) {
        this.splash = splash;
    }
}
