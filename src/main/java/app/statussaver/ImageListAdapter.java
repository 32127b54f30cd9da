/*
 * Lists image status items in a RecyclerView: each row gets a Glide bitmap thumbnail, click
 * listeners for view, save, share and repost bound to its position, and a check icon driven by
 * selectedPositions. The adapter also holds state that its helpers share: SaveImageCallback and
 * ShareImageCallback read currentPath, shouldShare, savedNames and fileSaved from it and write
 * them back. findImages is a separate helper that walks a folder tree and returns its .jpg files,
 * newest first within each folder.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.download.whatstatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.model.VideoItem;
import app.viewholder.StatusViewHolder;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public static int premiumStatus;
    public StatusImageAdapter imageAdapter;
    public boolean premium;
    /**
     * Gate for SaveImageCallback and ShareImageCallback: each acts only while it is true, and each
     * sets it false once it has handled a bitmap.
     */
    public boolean shouldShare = true;
    /**
     * Path of the status being saved or shared; SaveImageCallback takes its file key from it, and
     * ShareImageCallback shares only when it ends in .jpg.
     */
    public String currentPath;
    public String currentFileName;
    public Context context;
    /**
     * Set true by SaveImageCallback when a saved file name already contains the key; while it is
     * true, that callback writes nothing into a non-empty folder.
     */
    public boolean fileSaved;
    public ArrayList<VideoItem> items;
    public ArrayList loadedItems;
    public ArrayList<String> savedNames;
    public SparseBooleanArray selectedPositions;
    public ArrayList<String> strings;

    /**
     * The given list is reversed in place, so the caller's list changes too and position 0 is its
     * former last item. The premium flag is read once here.
     */
    public ImageListAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
        Collections.reverse(items);
        this.selectedPositions = new SparseBooleanArray();
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        this.premium = sharedPreferences.getBoolean("isPremiumPurchased", false);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<VideoItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.whts_imagelist_item, viewGroup, false);
        ((LinearLayout) itemView.findViewById(R.id.linearLayouti)).setAlpha(0.9f);
        // Each new view holder also builds a fresh StatusImageAdapter over the same item list and
        // replaces imageAdapter with it.
        StatusImageAdapter statusImageAdapter = new StatusImageAdapter(this.context, this.items);
        this.imageAdapter = statusImageAdapter;
        statusImageAdapter.notifyDataSetChanged();
        return new StatusViewHolder(itemView);
    }

    /**
     * Recurses into subfolders; a null listing yields an empty list. Entries are sorted newest
     * first, and a subfolder's results are spliced in at its sorted place: a.jpg at time 5, sub at
     * 3 holding b.jpg, and c.png at 1 give [a.jpg, b.jpg]. The suffix test is case-sensitive.
     */
    public final ArrayList<File> findImages(File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            Arrays.sort(listFiles, new ImageTimeComparator());
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    arrayList.addAll(findImages(listFiles[i]));
                } else if (listFiles[i].getName().endsWith(".jpg")) {
                    arrayList.add(listFiles[i]);
                }
            }
        }
        System.out.println("All_files :" + arrayList);
        return arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) viewHolder;
        RequestOptions options = new RequestOptions().override(statusViewHolder.thumbnail.getWidth(), statusViewHolder.thumbnail.getHeight()).centerCrop();
        if (Build.VERSION.SDK_INT > 29) {
            // Above API 29, only uris ending in jpg get a thumbnail request; other rows get none
            // here.
            if (this.items.get(i).uri.toString().endsWith("jpg")) {
                // Bitmap request for the item's uri
                RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().apply(options);
                request = request.load(this.items.get(i).uri);
                request.into(statusViewHolder.thumbnail);
                ArrayList<String> arrayList = new ArrayList<>();
                this.strings = arrayList;
                arrayList.add(this.items.get(i).uri.toString());
            }
            // strings is rebuilt from every item's uri, replacing the one-entry list set just
            // above, and savedNames is emptied on each bind. SaveImageCallback appends to
            // savedNames, so it needs a bind on this branch to have created the list.
            this.strings = new ArrayList<>();
            this.savedNames = new ArrayList<>();
            for (int i2 = 0; i2 < this.items.size(); i2++) {
                this.strings.add(this.items.get(i2).uri.toString());
            }
        } else {
            RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().apply(options);
            request = request.load(this.items.get(i).uri);
            request.into(statusViewHolder.thumbnail);
        }
        statusViewHolder.playLabel.setSelected(true);
        statusViewHolder.shareLabel.setSelected(true);
        statusViewHolder.saveLabel.setSelected(true);
        statusViewHolder.thumbnail.setOnClickListener(new MediaClickListener(this, i, 0));
        statusViewHolder.saveButton.setOnClickListener(new ImageSaveListener(this, i));
        statusViewHolder.shareButton.setOnClickListener(new ImageShareListener(this, i));
        statusViewHolder.repostButton.setOnClickListener(new RepostBusinessFolderListener(this, i));
        // SparseBooleanArray.get returns false for positions never stored, so unselected rows hide
        // the check icon.
        if (this.selectedPositions.get(i)) {
            statusViewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.checkedIcon.setVisibility(View.GONE);
        }
    }
}
