/*
 * RecyclerView adapter for status images held as VideoItem entries, which are reversed in place
 * when the adapter is built. Binding loads a thumbnail with Glide and wires the thumbnail and
 * three action buttons to click listeners that receive this adapter and the bound position. It
 * also shows a selection mark from selectedItems. On API levels above 29, binding also rebuilds
 * imagePaths from every item's URI. ShareImageTarget2 reads currentPath and loadFirst from this
 * adapter, and findImageFiles separately gathers .jpg files from a directory tree.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoItem;
import app.viewholder.StatusViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.download.whatstatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ImageListAdapter2 extends RecyclerView.Adapter {
    public static int premiumFlag;
    public ArrayList cachedList;
    public Context context;
    public ArrayList<String> imagePaths;
    public ArrayList<VideoItem> items;
    /**
     * ShareImageTarget2 shares only while this is true and sets it to false after opening the
     * chooser.
     */
    public boolean loadFirst = true;
    public boolean loaded;
    public boolean isPremium;
    /**
     * ShareImageTarget2 shares only when this path ends with ".jpg".
     */
    public String currentPath;
    public SparseBooleanArray selectedItems;
    public StatusImageAdapter thumbnailLoader;
    public String currentName;
    public ArrayList<String> secondaryPaths;
    public ImageListAdapter2(Context context, ArrayList<VideoItem> arrayList) {
        this.context = context;
        this.items = arrayList;
        // Reverses the caller's own list, so the caller sees the new order too, and building a
        // second adapter over the same list flips it back.
        Collections.reverse(items);
        this.selectedItems = new SparseBooleanArray();
        // The premium flag is read once here, so a purchase made later is not seen by this
        // instance.
        this.isPremium = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
                .getBoolean("isPremiumPurchased", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      final View view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.whts_imagelist_item, viewGroup, false);
        final LinearLayout llLayout = view.findViewById(R.id.linearLayouti);
        llLayout.setAlpha(0.9f);
        // Each created view holder replaces thumbnailLoader with a fresh StatusImageAdapter over
        // the same items list.
        this.thumbnailLoader = new StatusImageAdapter(this.context, items);
        this.thumbnailLoader.notifyDataSetChanged();
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, @SuppressLint("RecyclerView") int i) {
        StatusViewHolder viewHolder = (StatusViewHolder) holders;
        // Width and height are read when the row is bound, so they reflect the thumbnail view's
        // size at that moment.
        RequestOptions options = new RequestOptions().override(viewHolder.thumbnail.getWidth(), viewHolder.thumbnail.getHeight()).centerCrop();
        // Above API 29, a load is requested only for URIs ending in "jpg", and other items get no
        // Glide request here.
        if (Build.VERSION.SDK_INT > 29) {
            if (items.get(i).uri.toString().endsWith("jpg")) {
               RequestBuilder<Bitmap> request = Glide.with(context)
                        .asBitmap()
                        .apply(options);
                request = request.load(items.get(i).uri);
                request.into(viewHolder.thumbnail);
                this.imagePaths = new ArrayList<>();
                this.imagePaths.add(this.items.get(i).uri.toString());
            }
            // Both lists are rebuilt on every bind: imagePaths gets every item's URI string in
            // list order, and secondaryPaths is left empty.
            this.imagePaths = new ArrayList<>();
            this.secondaryPaths = new ArrayList<>();
            for (int i2 = 0; i2 < this.items.size(); i2++) {
                this.imagePaths.add(this.items.get(i2).uri.toString());
            }
        }
        else {
          RequestBuilder<Bitmap> request = Glide.with(context)
                    .asBitmap()
                    .apply(options);
          request = request.load(items.get(i).uri);
          request.into(viewHolder.thumbnail);
        }
        viewHolder.firstLabel.setSelected(true);
        viewHolder.secondLabel.setSelected(true);
        viewHolder.thirdLabel.setSelected(true);

        // Each listener captures the position at bind time, so it stays tied to that index until
        // the row is bound again.
        viewHolder.thumbnail.setOnClickListener( new ImageClickListener2(this, i));
        viewHolder.firstAction.setOnClickListener( new ImageSaveClickListener(this, i));
        viewHolder.secondAction.setOnClickListener( new ShareImageClickListener(this, i));
        viewHolder.thirdAction.setOnClickListener( new RepostImageClickListener(this, i));
        // SparseBooleanArray returns false for keys never set, so rows are unselected by default.
        if (this.selectedItems.get(i)) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }
    }

    /**
     * Recursively collects .jpg files, matched case-sensitively, so ".JPG" is skipped. Each
     * directory's entries are sorted newest first, and a subdirectory's files are inserted where
     * that directory falls in the order. Example: a.jpg (older) and sub/ (newer) holding b.jpg
     * yield [b.jpg, a.jpg]. A null listing, as for a non-directory, gives an empty list.
     */
    public final ArrayList<File> findImageFiles(File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            Arrays.sort(listFiles, new ImageDateComparator());
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    arrayList.addAll(findImageFiles(listFiles[i]));
                } else if (listFiles[i].getName().endsWith(".jpg")) {
                    arrayList.add(listFiles[i]);
                }
            }
        }
        // Runs at every recursion level, so nested calls also print their partial lists.
        System.out.println("All_files :" + arrayList);
        return arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.items != null ? this.items.size() : 0;
    }
}
