// Stand-in for Google's User Messaging Platform com.google.android.ump.UserMessagingPlatform (not served here).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the consent SDK. Consent here is never required: no form is shown, and each form call only
 * calls its listener back (with no error) on the main thread.
 */
public final class UserMessagingPlatform {

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /** No form is required: calls {@code listener} back with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // The real consent SDK shows a consent form here when the user's region requires one, and
        // calls back only after it is dismissed.
        callBack(listener);
    }

    /** Shows nothing: calls {@code listener} back with no error. */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // The real consent SDK shows the privacy options form, and calls back only after the user
        // dismisses it.
        callBack(listener);
    }

    private static void callBack(ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
