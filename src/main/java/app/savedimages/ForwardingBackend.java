/*
 * Routes interface callbacks to one wrapped object and casts it to the type each method needs: a
 * splash activity for b(), a saved-videos fragment for refresh(), a saved-images fragment for
 * sortByDate() and a videos fragment for onQueryChanged(). An instance works only for the methods
 * that match its target's runtime type, and any other call throws ClassCastException.
 */
package app.savedimages;

import android.content.Intent;

import ads.AdHelper;
import app.callbacks.ActionRunnable;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts4;

public final class ForwardingBackend
        implements Tablayouts2.Refreshable, Tablayouts4.DateSorter,
        Tablayouts3.QueryListener {
    public final Object target;
    public ForwardingBackend(Object target) {
        this.target = target;
    }

    public final void b() {
        SplashActivity activity = (SplashActivity) this.target;
        boolean limitAdTracking = SplashActivity.adsInitialized;
        activity.initAds();

        // Without the stored premium flag, which defaults to false, consent is requested first and
        // an ActionRunnable on the activity is passed along. With the flag, both ad flags are set
        // and the consent request is skipped.
        if (!activity.prefs.getBoolean("isPremiumPurchased", false)) {
            AdHelper.requestConsent(activity,
                    new ActionRunnable(activity, 0));
        } else {
            // Premium users go straight to language selection
            SplashActivity.adsInitialized = true;
            SplashActivity.adsStarted     = true;
            activity.startActivity(new Intent(activity, LanguageSelectionActivity.class));
            activity.finish();
        }
    }



    @Override
    public final void refresh() {
        ((SavedVideosFragment3) this.target).refresh();
    }

    @Override
    public final void sortByDate() {
        ((SavedImagesFragment2) this.target).sortByDate();
    }

    @Override
    public final void onQueryChanged(String str) {
        ((VideosFragment) this.target).onQueryChanged(str);
    }
}
