/*
 * Inflates one onboarding slide, an image with a title and a description, and can add it to a
 * given parent. Unlike the other bindings, it takes a parent so the slide's layout parameters are
 * worked out against that container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.download.whatstatus.R;

/**
 * View binding of one onboarding slide (layout slides_layout), written by hand:
 * the data-binding compiler does not run in this build.
 */
public final class SlidesLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView desc;

    private SlidesLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
        this.title = rootView.findViewById(R.id.title);
        this.desc = rootView.findViewById(R.id.desc);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating against parent without attaching lets the root's layout_ attributes resolve, while
     * leaving the choice to attach to the caller, as a list adapter needs.
     */
    public static SlidesLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slides_layout, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root element of slides_layout must be a LinearLayout, or the cast throws.
        return new SlidesLayoutBinding((LinearLayout) root);
    }
}
