/*
 * Inflates the first onboarding layout and looks up its cross button, language button and classic
 * ViewPager once, in the constructor. This differs from the slides screen, which uses ViewPager2.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.download.whatstatus.R;

/**
 * View binding of the first onboarding screen (layout activity_on_boarding), written by hand:
 * the data-binding compiler does not run in this build.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final View crossButton;
    public final View languageButton;
    public final ViewPager viewPager;

    /**
     * Each field is looked up once here; an id missing from the layout leaves that field null.
     */
    private ActivityOnBoardingBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.crossButton = rootView.findViewById(R.id.cross_button);
        this.languageButton = rootView.findViewById(R.id.language_button);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater) {
        // The root element of the layout must be a RelativeLayout; no parent is passed, so the
        // caller attaches the root.
        return new ActivityOnBoardingBinding((RelativeLayout) inflater.inflate(R.layout.activity_on_boarding, null, false));
    }
}
