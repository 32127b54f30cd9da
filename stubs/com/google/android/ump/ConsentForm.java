// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentForm (not served here).
package com.google.android.ump;

/**
 * A consent form. Only its dismissal callback is used.
 */
public interface ConsentForm {

    /** Told when a consent form was dismissed, with its error or null. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
