// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentInformation (not served here).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's consent state as the consent SDK keeps it. Here ads may always be requested.
 */
public final class ConsentInformation {

    /** Told when the consent information was brought up to date. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told when the consent information could not be brought up to date, with the error. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    /** Nothing to fetch: calls {@code onSuccess} back on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Activity, params and onFailure are ignored and nothing is fetched; the real consent SDK
        // requests the user's consent status and may call onFailure.
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** Always true: ads may be requested. */
    public boolean canRequestAds() {
        // Fixed at true in this stub; the real consent SDK returns true only once consent was
        // obtained or is not required.
        return true;
    }
}
