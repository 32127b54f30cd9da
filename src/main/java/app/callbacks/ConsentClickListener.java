/*
 * Routes clicks from several buttons through one listener class, choosing the action by the kind
 * passed at construction. The owner must be the activity type that the chosen branch casts to, or
 * onClick throws ClassCastException. Kind 0 turns MainActivity's controls back on, kind 1 hands
 * MainActivity to the UMP privacy options form with a callback that does nothing, and every other
 * kind starts billing on a PremiumActivity.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PremiumActivity;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public final class ConsentClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;
    public ConsentClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity this$0 = (MainActivity) owner;
                boolean z = MainActivity.firstLaunchDone;
                this$0.enableMainControls();
                return;
            }
            case 1: {
                // Shows the privacy options form, retrying the consent info request when no form is loaded yet.
                MainActivity activity = (MainActivity) owner;
                boolean z2 = MainActivity.firstLaunchDone;
                Objects.requireNonNull(activity);
                NoOpDialogCallback listener = NoOpDialogCallback.INSTANCE;
                UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
                return;
            }
            default: {
                PremiumActivity activity2 = (PremiumActivity) owner;
                int flags = PremiumActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(activity2, "this$0");
                // isPremium is read right after connectBilling returns, so the follow-up runnable
                // is chosen from its value at click time, not after the one-second delay; the
                // no-argument Handler posts to the looper of the thread handling the click.
                activity2.connectBilling();
                if (!activity2.isPremium) {
                    new Handler().postDelayed(new androidx.activity.j_2(activity2, 2), 1000L);
                } else {
                    new Handler().postDelayed(new MultiTaskRunnable(activity2, 0), 1000L);
                }
                return;
            }
        }
    }
}
