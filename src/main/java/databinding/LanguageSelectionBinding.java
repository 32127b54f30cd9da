/*
 * Inflates the language screen and looks up its ten views once, in the constructor: an ad area,
 * the premium promotion views, the language RecyclerView, three state views and the continue
 * button. Callers then show the root with setContentView and drive each view through these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.download.whatstatus.R;

/**
 * View binding of the language screen (layout language_selection), written by hand:
 * the data-binding compiler does not run in this build.
 */
public final class LanguageSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Typed ViewGroup, unlike the other fields, so that a view can be added to it as a child.
     */
    public final ViewGroup adContainer;
    public final View adFrame;
    public final View promoBanner;
    public final View upgradeButton;
    public final View premiumMessage;
    public final RecyclerView languageList;
    public final View progressView;
    public final View readyView;
    public final View loadingView;
    /**
     * The only field typed Button, so its label can be set without a cast.
     */
    public final Button continueButton;

    /**
     * Each lookup runs once here; an id missing from language_selection leaves that field null and
     * fails only when the field is first used.
     */
    private LanguageSelectionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.ad_container);
        this.adFrame = rootView.findViewById(R.id.ad_frame);
        this.promoBanner = rootView.findViewById(R.id.promo_banner);
        this.upgradeButton = rootView.findViewById(R.id.upgrade_button);
        this.premiumMessage = rootView.findViewById(R.id.premium_message);
        this.languageList = rootView.findViewById(R.id.language_list);
        this.progressView = rootView.findViewById(R.id.progress_view);
        this.readyView = rootView.findViewById(R.id.ready_view);
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.continueButton = rootView.findViewById(R.id.continue_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LanguageSelectionBinding inflate(LayoutInflater inflater) {
        // The root element of language_selection must be a LinearLayout or the cast throws; with a
        // null parent, the root's layout_ attributes apply only once the root is attached.
        return new LanguageSelectionBinding((LinearLayout) inflater.inflate(R.layout.language_selection, null, false));
    }
}
