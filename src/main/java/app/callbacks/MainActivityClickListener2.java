/*
 * Click handler for MainActivity with two behaviours chosen by kind: kind 0 hands everything to
 * enableMainControls, and any other kind hides the drawer layout, re-enables the main cards and
 * buttons, and opens PrivacyActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.PrivacyActivity;

public final class MainActivityClickListener2 implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainActivityClickListener2(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                boolean firstLaunchDone = MainActivity.firstLaunchDone;
                // Kind 0 leaves all control state to enableMainControls.
                mainActivity.enableMainControls();
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                // The drawer is hidden and each of the five controls is made both enabled and
                // clickable before PrivacyActivity starts, so they accept input again when this
                // screen is shown.
                View view2 = mainActivity.drawerLayout;
                view2.setVisibility(View.GONE);
                mainActivity.whatsAppCard.setEnabled(true);
                mainActivity.businessCard.setEnabled(true);
                mainActivity.savedCard.setEnabled(true);
                mainActivity.menuButton.setEnabled(true);
                mainActivity.premiumAnimation.setEnabled(true);
                mainActivity.whatsAppCard.setClickable(true);
                mainActivity.businessCard.setClickable(true);
                mainActivity.savedCard.setClickable(true);
                mainActivity.menuButton.setClickable(true);
                mainActivity.premiumAnimation.setClickable(true);
                mainActivity.startActivity(new Intent(mainActivity, PrivacyActivity.class));
                return;
            }
        }
    }
}
