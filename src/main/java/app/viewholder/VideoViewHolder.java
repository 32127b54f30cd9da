/*
 * Caches the child views of a video status row when the holder is built, so adapters can bind
 * without further lookups. Ten views are looked up and the remaining fields are aliases of them,
 * so each group of label names refers to the same four TextViews in tv1 to tv4 order.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.whatstatus.R;

/**
 * Row of a video status grid ({@code R.layout.whts_videolist_item}): the preview, four marquee labels,
 * the save, share and repost buttons and the selected / unselected marks. The adapters name the same
 * views differently, so each view is also held under those names.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {

    /** The status preview. */
    public final ImageView thumbnail;

    public final TextView playLabel;
    public final TextView saveLabel;
    public final TextView shareLabel;
    public final TextView repostLabel;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView titleText;
    public final TextView saveText;
    public final TextView shareText;
    public final TextView repostText;
    public final TextView borderTop;
    public final TextView borderBottom;
    public final TextView borderLeft;
    public final TextView borderRight;

    public final View saveButton;
    public final View shareButton;
    public final View repostButton;
    public final View firstAction;
    public final View secondAction;
    public final View thirdAction;

    public final ImageView checkedIcon;
    public final ImageView uncheckedIcon;
    public final ImageView selectedMark;
    public final ImageView unselectedMark;
    public final ImageView selectedView;
    public final ImageView unselectedView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.imageview);
        // tv1 is playLabel here, while in the image row tv1 is the save label, so label names do
        // not refer to the same ids in the two holders.
        playLabel = itemView.findViewById(R.id.tv1);
        saveLabel = itemView.findViewById(R.id.tv2);
        shareLabel = itemView.findViewById(R.id.tv3);
        repostLabel = itemView.findViewById(R.id.tv4);
        firstLabel = playLabel;
        secondLabel = saveLabel;
        thirdLabel = shareLabel;
        fourthLabel = repostLabel;
        titleText = playLabel;
        saveText = saveLabel;
        shareText = shareLabel;
        repostText = repostLabel;
        // The border names are aliases too: top, bottom, left and right map to tv1, tv2, tv3 and
        // tv4 in that order, not to separate border views.
        borderTop = playLabel;
        borderBottom = saveLabel;
        borderLeft = shareLabel;
        borderRight = repostLabel;
        saveButton = itemView.findViewById(R.id.save);
        shareButton = itemView.findViewById(R.id.share);
        repostButton = itemView.findViewById(R.id.rep);
        firstAction = saveButton;
        secondAction = shareButton;
        thirdAction = repostButton;
        // Unlike the image row, this row has both a checked and an unchecked icon; the selected
        // names alias the first and the unselected names the second.
        checkedIcon = itemView.findViewById(R.id.checked);
        uncheckedIcon = itemView.findViewById(R.id.unchecked);
        selectedMark = checkedIcon;
        unselectedMark = uncheckedIcon;
        selectedView = checkedIcon;
        unselectedView = uncheckedIcon;
    }
}
