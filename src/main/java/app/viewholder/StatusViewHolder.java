/*
 * Looks up each child view of an image status row once, when the holder is created, so binding
 * does not repeat findViewById. Only six views are actually found; every other field is an alias
 * assigned from one of them, so writing through overlay1 or nameText changes the same TextView as
 * saveLabel.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.whatstatus.R;

/**
 * Row of an image status grid ({@code R.layout.whts_imagelist_item}): the preview, the save, share and
 * repost buttons with their marquee labels, the save button's icon and the selection mark. The adapters
 * name the same views differently, so each view is also held under those names.
 */
public class StatusViewHolder extends RecyclerView.ViewHolder {

    /** The status preview. */
    public final ImageView thumbnail;
    /**
     * Same ImageView as thumbnail.
     */
    public final ImageView image;

    public final TextView saveLabel;
    public final TextView shareLabel;
    public final TextView repostLabel;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView overlay1;
    public final TextView overlay2;
    public final TextView overlay3;
    public final TextView playLabel;
    public final TextView textView;
    /** The save button's label ("Saved" once saved). */
    public final TextView nameText;

    public final View saveButton;
    public final View shareButton;
    public final View repostButton;
    public final View firstAction;
    public final View secondAction;
    public final View thirdAction;

    /** The save button's icon; not the preview. */
    public final ImageView saveIcon;

    public final ImageView checkedIcon;
    public final ImageView selectedMark;
    public final ImageView selectedIcon;
    public final ImageView checkMark;

    public StatusViewHolder(View itemView) {
        super(itemView);
        // If an id is absent from the inflated layout, findViewById gives null and that null is
        // copied into every alias of it.
        thumbnail = itemView.findViewById(R.id.imageview);
        image = thumbnail;
        saveLabel = itemView.findViewById(R.id.tv1);
        shareLabel = itemView.findViewById(R.id.tv2);
        repostLabel = itemView.findViewById(R.id.tv3);
        firstLabel = saveLabel;
        secondLabel = shareLabel;
        thirdLabel = repostLabel;
        overlay1 = saveLabel;
        overlay2 = shareLabel;
        overlay3 = repostLabel;
        // playLabel aliases the third label, the repost one, and is not a separate view.
        playLabel = repostLabel;
        // textView and nameText both point at the save label, so text set through either shows in
        // the same view.
        textView = saveLabel;
        nameText = saveLabel;
        saveButton = itemView.findViewById(R.id.save);
        shareButton = itemView.findViewById(R.id.share);
        repostButton = itemView.findViewById(R.id.rep);
        firstAction = saveButton;
        secondAction = shareButton;
        thirdAction = repostButton;
        saveIcon = itemView.findViewById(R.id.save_icon);
        // checkedIcon, selectedMark, selectedIcon and checkMark are four names for one ImageView,
        // so showing or hiding any of them affects all four.
        checkedIcon = itemView.findViewById(R.id.checked);
        selectedMark = checkedIcon;
        selectedIcon = checkedIcon;
        checkMark = checkedIcon;
    }
}
