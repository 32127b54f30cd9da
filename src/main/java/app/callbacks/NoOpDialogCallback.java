/*
 * Is the shared listener for consent form dismissal. It only reads MainActivity.firstLaunchDone
 * and ignores formError, so a failed form ends without any reaction.
 */
package app.callbacks;

import com.download.whatstatus.Activity.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class NoOpDialogCallback implements ConsentForm.OnConsentFormDismissedListener {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        boolean it = MainActivity.firstLaunchDone;
    }
}
