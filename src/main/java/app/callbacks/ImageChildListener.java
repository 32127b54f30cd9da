/*
 * Watches a view group and turns on adjustViewBounds for each ImageView added to it, so that view
 * resizes to keep its drawable's aspect ratio. Removed children are ignored.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

public final class ImageChildListener implements ViewGroup.OnHierarchyChangeListener {

    @Override
    public final void onChildViewAdded(View parent, View child) {
        Objects.requireNonNull(parent, "parent");
        Objects.requireNonNull(child, "child");
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        Objects.requireNonNull(parent, "parent");
        Objects.requireNonNull(child, "child");
    }
}
