/*
 * Runs a click action chosen by the integer kind given at construction. Kind 0 casts the stored
 * target to a fragment and starts MainActivity from that fragment's activity.
 */
package app.savedimages;

import android.content.Intent;
import android.view.View;

import com.download.whatstatus.Activity.MainActivity;

import java.util.Objects;

/**
 * A click handler; kind 0 returns from a ParallelSpaceFragment to MainActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 falls through and the click does nothing.
        switch (this.kind) {
            case 0:
                ParallelSpaceFragment statusFragment = (ParallelSpaceFragment) this.target;
                View rootView = ParallelSpaceFragment.rootView;
                // Throws NullPointerException before any activity starts if the target was null.
                Objects.requireNonNull(statusFragment);
                statusFragment.startActivity(new Intent(statusFragment.requireActivity(), MainActivity.class));
                return;
        }
    }

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
