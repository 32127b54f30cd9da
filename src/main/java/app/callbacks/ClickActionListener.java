package app.callbacks;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import ads.AdHelper;
import app.savedimages.ImageListFragment;
import app.savedimages.StatusImageFragment;
import checks.NullChecks;
import passwordtoggle.ToggleDelegate;

import com.download.whatstatus.Activity.ActivityMain;
import com.download.whatstatus.Activity.MainActivity;
import com.download.whatstatus.Activity.SplashActivity;

/**
 * One click handler shared by several screens; kind selects the branch and fixes the runtime type
 * target must have, so a mismatched pair fails with ClassCastException on click.
 */
public final class ClickActionListener implements View.OnClickListener {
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
                boolean flag = MainActivity.stateFlag;
                NullChecks.requireParam(activity, "this$0");
                int count = SplashActivity.openCount;
                // From the third counted open onward, an ad is shown before continuing; below that
                // the counter is bumped and the saved-videos screen opens directly.
                if (count >= 2) {
                    SplashActivity.adRequested = true;
                    AdHelper.showAdThen(activity, new MediaScanRunnable2(activity, 0));
                } else {
                    SplashActivity.openCount = count + 1;
                    Intent i = new Intent(activity, ActivityMain.class);
                    // Both extras are read as marker values by the receiving screen; the key names
                    // must match what it looks up.
                    i.putExtra("Wtsap_data_saved", "Wtsap_saved");
                    i.putExtra("Wtsap_data_savedall_video", "Wtsap_data_savedall_video");
                    activity.startActivity(i);
                }
                break;
            case 1:
                ImageListFragment i_fragment = (ImageListFragment)target;
            {
                i_fragment.s0(new Intent(i_fragment.h0(), MainActivity.class));
            }break;
            case 2:
                StatusImageFragment si_fragment = (StatusImageFragment)target;
                NullChecks.requireParam(si_fragment, "this$0");
                si_fragment.s0(new Intent(si_fragment.h0(), MainActivity.class));
                break;
            default:
                // Any kind other than 0, 1 or 2 lands here, so target must then be a
                // ToggleDelegate.
                ToggleDelegate delegate = (ToggleDelegate)target;
                TextView textView = delegate.editText;
                if (textView != null) {
                    // Read before swapping the transformation, because replacing it resets the
                    // cursor; -1 means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.editText;
                    boolean isMasked = false;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        isMasked = true;
                    }
                    // Flips between masked and plain text: a password transformation is removed,
                    // anything else (including none) becomes masked.
                    delegate.editText.setTransformationMethod(isMasked ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    delegate.onToggled();
                }
                break;
        }
    }
}
