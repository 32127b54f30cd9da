/*
 * Wraps the User Messaging Platform around one Activity. gatherConsent refreshes the consent
 * information, shows the form only when ads are not yet allowed, and always ends by calling the
 * callback. Callers then ask canRequestAds before loading ads, and can open the privacy-options
 * form later.
 */
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's consent manager over Google's User Messaging Platform: asks for ad consent when needed, says
 * whether ads may be requested, and shows the privacy-options form.
 */
public final class ConsentFormProvider {

    /** Told once the consent step is over, whatever its outcome. */
    public interface Callback {
        void onComplete();
    }

    public final Activity context;

    public ConsentFormProvider(Activity activity) {
        // The Activity is kept because the UMP calls need one both for the consent information and
        // for showing forms.
        this.context = activity;
    }

    /** Whether ads may be requested with the consent the user gave. */
    public boolean canRequestAds() {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /** Shows the consent form if one is required, then tells {@code callback}. */
    public void gatherConsent(Callback callback) {
        // Default parameters, with no debug geography and no age tag.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // A failed update still completes the callback, so the caller's flow never waits forever
        // on the consent step.
        UserMessagingPlatform.getConsentInformation(context).requestConsentInfoUpdate(context, params, () -> {
            // If consent already allows ads, no form is shown at all.
            if (canRequestAds()) {
                callback.onComplete();
            } else {
                // A form error is dropped and the callback runs in either case.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(context, formError -> callback.onComplete());
            }
        }, requestError -> callback.onComplete());
    }

    /** Shows the privacy-options form. */
    public void showPrivacyOptionsForm() {
        UserMessagingPlatform.showPrivacyOptionsForm(context, formError -> { });
    }
}
