/*
 * Binds VideoItem paths as Glide bitmap thumbnails in a RecyclerView and wires each row's
 * thumbnail, save, share and repost controls to listeners given this adapter and the row index.
 * Several statics are shared with other classes: context is overwritten by every constructor,
 * jpgNames and savedNames are rebuilt on binds on API 30 and up, and statusPath, saveEnabled,
 * duplicateFound and currentFileName are read and written by StatusImageSaver.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.download.whatstatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.VideoItem;
import app.viewholder.StatusViewHolder;

public final class StatusImageAdapter extends RecyclerView.Adapter {

    /**
     * Rows whose position maps to true show selectedIcon; a position never stored reads as false.
     */
    public SparseBooleanArray selectedPositions;
    public ArrayList<VideoItem> items;
    /**
     * Overwritten by every constructor, including the nextAdapter built per view holder, so it
     * holds the latest adapter's context; StatusImageSaver shows its toasts through it.
     */
    public static Context context;


    public int lastPosition;
    public boolean isPremium;
    public static ArrayList<String> jpgNames;

    /**
     * Walks depth-first, sorting each directory newest first and splicing a subdirectory's matches
     * in at its place; for a directory holding b.jpg (newest), sub/ and a.jpg (oldest), with sub
     * holding c.jpg, the result is [b.jpg, c.jpg, a.jpg]. The ".jpg" test is case-sensitive, so
     * "x.JPG" is skipped.
     */
    public ArrayList<File> listJpgFiles(File directory) {
        ArrayList<File> jpgFiles = new ArrayList<>();
        File[] files = directory.listFiles();
        // listFiles returns null for a missing or unreadable directory, which yields an empty list.
        if (files == null) {
            return jpgFiles;
        }
        Arrays.sort(files , new LastModifiedComparator());

        for (int i = 0; i <files.length ; i++) {
            if (files[i].isDirectory()) {
                jpgFiles.addAll(listJpgFiles(files[i])); // Recursively list jpg files in the directory
            } else if (files[i].getName().endsWith(".jpg")) {
                jpgFiles.add(files[i]);
            }
        }
        System.out.println("All_files :"+ jpgFiles);
        return jpgFiles;
    }


    public StatusImageAdapter nextAdapter;

    public static int position;

    public StatusImageAdapter(Context context, ArrayList<VideoItem> data) {
        StatusImageAdapter.context = context;
        this.items = data;
        selectedPositions = new SparseBooleanArray();
        // Retrieve the isPremium flag from SharedPreferences
        SharedPreferences prefs = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        // Read once per construction; false when the key was never stored.
        isPremium = prefs.getBoolean("isPremiumPurchased", false);
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.whts_imagelist_item, parent, false);
        LinearLayout linearLayout = root.findViewById(R.id.linearLayouti);
        linearLayout.setAlpha(0.9f);
        // Each created holder replaces nextAdapter with a fresh adapter over the same items, which
        // also resets the static context and rereads the premium flag.
        nextAdapter = new StatusImageAdapter(context, items);
        nextAdapter.notifyDataSetChanged();
        return new StatusViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int index) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        RequestOptions options = new RequestOptions()
                .override(viewHolder.thumbnail.getWidth(), viewHolder.thumbnail.getHeight())
                .centerCrop();
        // On API 30 and above only paths whose string ends in "jpg" are loaded into the thumbnail;
        // other rows get no new load here.
        if (Build.VERSION.SDK_INT > 29) {
            if (items.get(index).path.toString().endsWith("jpg")) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                        .asBitmap()
                        .apply(options);

                // Load the item's path into the thumbnail
                requestBuilder = requestBuilder.load(items.get(index).path);

                requestBuilder.into(viewHolder.thumbnail);
                jpgNames = new ArrayList<String>();
                jpgNames.add(items.get(index).path.toString());
            }
            // After each bind jpgNames lists every item's path in adapter order, and savedNames
            // starts empty for StatusImageSaver to fill.
            jpgNames = new ArrayList<String>();
            savedNames = new ArrayList<String>();

            for (int i = 0; i < items.size(); i++) {
                jpgNames.add(items.get(i).path.toString());
            }
        } else {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .apply(options);

            // Load the item's path into the thumbnail
            requestBuilder = requestBuilder.load(items.get(index).path);

            requestBuilder.into(viewHolder.thumbnail);
        }
        viewHolder.saveLabel.setSelected(true);
        viewHolder.shareLabel.setSelected(true);
        viewHolder.repostLabel.setSelected(true);
        viewHolder.thumbnail.setOnClickListener(new ImageClickListener(this, index, 0));
        viewHolder.saveButton.setOnClickListener(new ImageSaveViewListener(this, index, viewHolder));
        viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, index));
        viewHolder.repostButton.setOnClickListener(new RepostListener(this, index));
        if (selectedPositions.get(index)) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }
    }


    public VideoItem getItem(int index) {
        return items.get(index);
    }

    public static String statusPath;
    public static String currentFileName;
    public static ArrayList<String> savedNames;
    /**
     * Starts true; StatusImageSaver clears it after one save attempt, so it must be set again
     * before the next.
     */
    public static boolean saveEnabled = true;
    public static boolean duplicateFound;
}
