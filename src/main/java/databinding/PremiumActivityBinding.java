/*
 * Inflates the premium screen and looks up its seven controls once, in the constructor: close, the
 * two plan options, subscribe, restore, manage and privacy. Every control is typed View, so
 * callers can set click listeners and visibility without casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.download.whatstatus.R;

/**
 * View binding of the premium screen (layout activity_premium), written by hand:
 * the data-binding compiler does not run in this build.
 */
public final class PremiumActivityBinding implements ViewBinding {
    private final ScrollView rootView;
    public final View closeButton;
    public final View monthlyOption;
    public final View yearlyOption;
    public final View subscribeButton;
    public final View restoreButton;
    public final View manageButton;
    public final View privacyButton;

    /**
     * An id missing from activity_premium leaves its field null; nothing is checked here.
     */
    private PremiumActivityBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.monthlyOption = rootView.findViewById(R.id.monthly_option);
        this.yearlyOption = rootView.findViewById(R.id.yearly_option);
        this.subscribeButton = rootView.findViewById(R.id.subscribe_button);
        this.restoreButton = rootView.findViewById(R.id.restore_button);
        this.manageButton = rootView.findViewById(R.id.manage_button);
        this.privacyButton = rootView.findViewById(R.id.privacy_button);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static PremiumActivityBinding inflate(LayoutInflater inflater) {
        // The root element of activity_premium must be a ScrollView, or the cast throws; the
        // caller attaches the root, for example with setContentView.
        return new PremiumActivityBinding((ScrollView) inflater.inflate(R.layout.activity_premium, null, false));
    }
}
