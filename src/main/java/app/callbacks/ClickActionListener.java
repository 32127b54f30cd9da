/*
 * Routes a click to one of three actions chosen by the kind given at construction, casting the
 * stored target to the type that action needs. Kind 0 uses the static launch counter in
 * SplashActivity to decide whether to open ActivityMain directly. Kinds 1 and 2 open MainActivity
 * from a fragment, and any other kind does nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import ads.AdHelper;
import app.savedimages.ImageListFragment;
import app.savedimages.StatusImageFragment;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; the target must be of the matching type or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                Objects.requireNonNull(activity, "this$0");
                int count = SplashActivity.launchCount;
                // At counts 0 and 1 the click opens ActivityMain and raises the count. Once the
                // count reaches 2 it stops rising, so later clicks take the AdHelper path unless
                // other code lowers it.
                if (count >= 2) {
                    SplashActivity.adsInitialized = true;
                    AdHelper.showAdThen(activity, new MediaScanRunnable2(activity, 0));
                } else {
                    SplashActivity.launchCount = count + 1;
                    Intent i = new Intent(activity, ActivityMain.class);
                    i.putExtra("Wtsap_data_saved", "Wtsap_saved");
                    i.putExtra("Wtsap_data_savedall_video", "Wtsap_data_savedall_video");
                    activity.startActivity(i);
                }
                break;
            case 1:
                ImageListFragment i_fragment = (ImageListFragment)target;
            {
                i_fragment.startActivity(new Intent(i_fragment.requireActivity(), MainActivity.class));
            }break;
            case 2:
                StatusImageFragment si_fragment = (StatusImageFragment)target;
                Objects.requireNonNull(si_fragment, "this$0");
                si_fragment.startActivity(new Intent(si_fragment.requireActivity(), MainActivity.class));
                break;
        }
    }
}
