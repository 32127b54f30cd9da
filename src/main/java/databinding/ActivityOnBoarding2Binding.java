/*
 * Inflates the onboarding slides layout and looks up its five views once, in the constructor;
 * callers use the fields and pass getRoot to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.download.whatstatus.R;

/**
 * View binding of the onboarding slides screen (layout activity_on_boarding2), written by hand:
 * the data-binding compiler does not run in this build.
 */
public final class ActivityOnBoarding2Binding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView next;
    /**
     * The views that are typed View here only need View methods such as clicks and visibility.
     */
    public final View cross;
    public final View background;
    public final View dotsIndicator;
    public final ViewPager2 viewPager;

    /**
     * findViewById returns null for an id that is missing from the layout, so a field can be null
     * if the XML changes.
     */
    private ActivityOnBoarding2Binding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.next = rootView.findViewById(R.id.next);
        this.cross = rootView.findViewById(R.id.cross);
        this.background = rootView.findViewById(R.id.background);
        this.dotsIndicator = rootView.findViewById(R.id.dots_indicator);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityOnBoarding2Binding inflate(LayoutInflater inflater) {
        // The root element of the layout must be a RelativeLayout, or the cast throws. With a null
        // parent, the root's layout_ attributes apply only once it is attached, for example by
        // setContentView.
        return new ActivityOnBoarding2Binding((RelativeLayout) inflater.inflate(R.layout.activity_on_boarding2, null, false));
    }
}
