/*
 * RecyclerView adapter for image statuses held in the static statusFiles list of VideoItem.
 * Binding loads each thumbnail with Glide, sized to the image view and center-cropped. It wires
 * the row's image, save, share and repost controls to listener objects that carry this adapter and
 * the position. Shared state lives in static fields (statusFiles, currentPath, loader) and in
 * public instance flags such as pendingAction and saved, which the Glide targets read and change.
 * Rows marked in checkedItems show a check mark.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.download.whatstatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.VideoItem;
import app.viewholder.StatusViewHolder;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        /**
         * Static, so each new adapter replaces the list seen by every instance and by code that
         * reads StatusAdapter.statusFiles directly.
         */
        public static ArrayList<VideoItem> statusFiles;
        public static int viewCount=0;

        public String lastFileName;
        public ArrayList<String> savedNames;
        public static StatusImageAdapter loader;

        public ArrayList<String> pathList;
        /**
         * Read by SaveImageTarget and ShareImageTarget. The local variable of the same name in
         * onBindViewHolder does not assign it.
         */
        public static String currentPath;
        /**
         * Starts true. The Glide targets act only while it is true and set it to false after
         * saving or sharing.
         */
        public boolean pendingAction = true;
        public boolean isPremium;
        public boolean saved;
        public SparseBooleanArray checkedItems;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.whts_imagelist_item, parent, false);
                LinearLayout linearLayout = layout.findViewById(R.id.linearLayouti);
                linearLayout.setAlpha(0.9f);
                 // Each created view holder replaces the static loader with a new
                 // StatusImageAdapter over the same list.
                 loader = new StatusImageAdapter(context, statusFiles);

                loader.notifyDataSetChanged();

                return new StatusViewHolder(layout);
        }

        @Override
        public int getItemCount() {
                // A null list shows no rows.
                return statusFiles != null ? statusFiles.size() : 0;
        }

        public StatusAdapter(Context context, ArrayList<VideoItem> statusFiles) {
                new SparseBooleanArray();
                this.context = context;
                StatusAdapter.statusFiles = statusFiles;


                        checkedItems = new SparseBooleanArray();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
                        // Premium state is read once at construction, so a later purchase is seen
                        // only by a newly built adapter.
                        boolean isPremiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);
                        isPremium = isPremiumPurchased;

                }





        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The size comes from the image view's current width and height, which are 0 before
            // its first layout.
            RequestOptions options = new RequestOptions().override(((StatusViewHolder) holder).image.getWidth(), ((StatusViewHolder) holder).image.getHeight()).centerCrop();

            // Above API 29, only entries whose path text ends with "jpg" get a thumbnail, and
            // pathList and savedNames are rebuilt from the whole list on every bind. On API 29 and
            // below, every entry is loaded from its path as is.
            if (Build.VERSION.SDK_INT > 29) {

                if (statusFiles.get(position).path.toString().endsWith("jpg")) {
                        String currentPath=statusFiles.get(position).path.toString();
                    Glide.with(context).asBitmap().apply(options).load(currentPath).into(((StatusViewHolder) holder).image);
                    pathList = new ArrayList<>();
                    pathList.add(statusFiles.get(position).path.toString());
                }

                pathList = new ArrayList<>();
                savedNames = new ArrayList<>();
                // Iterate through each element in the statusFiles
                for (int i = 0; i < statusFiles.size(); i++) {
                    String path = statusFiles.get(i).path.toString();
                    pathList.add(path);
                }
            } else {
                Glide.with(context).asBitmap().apply(options).load(statusFiles.get(position).path).into(((StatusViewHolder) holder).image);
            }

           ((StatusViewHolder) holder).overlay1.setSelected(true);
             ((StatusViewHolder) holder).overlay2.setSelected(true);
             ((StatusViewHolder) holder).overlay3.setSelected(true);
            ((StatusViewHolder) holder).image.setOnClickListener(new ItemClickListener(this, position,0));
            ((StatusViewHolder) holder).saveButton.setOnClickListener(new SaveImageListener(this, position ,(StatusViewHolder) holder));
            ((StatusViewHolder) holder).shareButton.setOnClickListener(new ShareImageListener(this,position));
            ((StatusViewHolder) holder).repostButton.setOnClickListener(new RepostBusinessListener2(this,position));
            // Handle the visibility of the checkbox based on "checked" state
            boolean isChecked = checkedItems.get(position);
            ImageView checkMark = ((StatusViewHolder) holder).checkMark;

            if (isChecked) {
                checkMark.setVisibility(View.VISIBLE);
            } else {
                checkMark.setVisibility(View.GONE);
            }


        }
        /**
         * Walks folder depth-first and returns every ".jpg" file in it and its subfolders. Within
         * each folder, entries are sorted newest first by FileDateComparator, and a subfolder's
         * files are inserted at the subfolder's place in that order. A folder for which listFiles
         * returns null yields an empty list.
         */
        public ArrayList<File> collectImages(File folder) {
                ArrayList<File> allFiles = new ArrayList<>();
                File[] filelist = folder.listFiles();

                if (filelist != null) {
                        // Newest files first
                        Arrays.sort(filelist, new FileDateComparator());

                        for (int i = 0; i < filelist.length; i++) {
                                if (filelist[i].isDirectory()) {
                                        allFiles.addAll(collectImages(filelist[i])); // Recursive call for subfolders
                                }  else if (filelist[i].getName().endsWith(".jpg")) {
                                        allFiles.add(filelist[i]);
                                }
                        }
                }

                System.out.println("All_files :" + allFiles);


                return allFiles;
        }

}
