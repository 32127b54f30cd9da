/*
 * RecyclerView adapter for status videos. Each bind loads the thumbnail through Glide and wires
 * save, share, repost and open listeners that capture the row position. It also shows the checked
 * or unchecked icon from checkedStates. saveVideo copies a content URI's bytes into
 * Downloads/StatusSaver_businuess, skipping the copy when a name already in the folder contains a
 * key cut from statusUrl. findVideoFiles walks a directory tree and collects .mp4 files. The
 * premium flag is read from shared preferences once, at construction.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.download.whatstatus.R;

import app.viewholder.VideoViewHolder;
import format.FormatUtil;
import textutil.StringUtil;
import app.model.VideoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class VideoListAdapter2 extends RecyclerView.Adapter {
   /**
    * Static, so one value is shared by every instance.
    */
   public static int selectedPosition;
   public Context context;
   /**
    * Rebuilt on every bind with the path of each item in the list.
    */
   public ArrayList<String> filePaths;
   /**
    * Replaced by an empty list on every bind; saveVideo appends folder names to it. It is null
    * until the first bind.
    */
   public ArrayList<String> fileNames;
   public ArrayList<VideoItem> items;
   public ArrayList savedFileNames;
   public String currentFileName;
   /**
    * Source of the name key in saveVideo; it must be non-null before that call.
    */
   public String statusUrl;
   /**
    * Result of the latest duplicate check in saveVideo; reset to false at its start.
    */
   public boolean alreadySaved;
   public StatusVideoAdapter prefetcher;
   /**
    * Maps position to checked; a position with no entry reads as false.
    */
   public SparseBooleanArray checkedStates;
   public boolean premiumPurchased;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
      VideoViewHolder holder = (VideoViewHolder) viewHolder;
      // Sizes the Glide request to the thumbnail view's current width and height and center-crops
      // it.
      RequestOptions options = (new RequestOptions()).override(holder.thumbnail.getWidth(), holder.thumbnail.getHeight()).centerCrop();
      RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().apply(options);
      request = request.load(items.get(position).path);
      request = request.transition(BitmapTransitionOptions.withCrossFade());
      request.into(holder.thumbnail);
      // Both lists are replaced on each bind. Any names saveVideo collected before this bind are
      // dropped.
      this.filePaths = new ArrayList();
      this.fileNames = new ArrayList();

      for (int index = 0; index < this.items.size(); ++index) {
         ArrayList<String> paths = this.filePaths;
         String path = this.items.get(index).path.toString();
         paths.add(path);
      }

      holder.borderTop.setSelected(true);
      holder.borderBottom.setSelected(true);
      holder.borderLeft.setSelected(true);
      holder.borderRight.setSelected(true);
      // Each listener keeps the position it was bound with, so it acts on that item when clicked.
      holder.thumbnail.setOnClickListener(new ItemClickListener2(this, position, 0));
      holder.saveButton.setOnClickListener(new VideoSaveListener3(this, position));
      holder.shareButton.setOnClickListener(new VideoShareListener(this, position));
      holder.repostButton.setOnClickListener(new RepostListener2(this, position));
      // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two icons shows.
      if (this.checkedStates.get(position)) {
         holder.checkedIcon.setVisibility(0);
         holder.uncheckedIcon.setVisibility(8);
      } else {
         holder.checkedIcon.setVisibility(8);
         holder.uncheckedIcon.setVisibility(0);
      }

   }

   /**
    * Opens uriString through the ContentResolver and copies its bytes into the save folder. The
    * name key comes from statusUrl, not from uriString. FileNotFoundException from opening the URI
    * or creating the target is passed on, as is an IOException from a read.
    */
   public final void saveVideo(String uriString) throws IOException {
      this.alreadySaved = false;
      FileOutputStream output = null;

      AssetFileDescriptor descriptor;
      try {
         ContentResolver resolver = this.context.getContentResolver();
         Uri uri = Uri.parse(uriString);
         // If opening fails, the FileNotFoundException is passed on to the caller.
         descriptor = resolver.openAssetFileDescriptor(uri, "r");
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         throw e;
      }

      FileInputStream input;
      try {
         // If creating the stream fails, input is left null.
         input = descriptor.createInputStream();
      } catch (IOException e) {
         e.printStackTrace();
         input = null;
      }

      File folder = new File(FormatUtil.join(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), File.separator, "StatusSaver_businuess"));
      if (!folder.exists()) {
         folder.mkdirs();
      }

      // For a statusUrl ending ".Statuses%2Fabc.mp4", the key is "abc.mp4", kept whole because it
      // is under 30 characters. The target then becomes "abc.mp4_" followed by the current
      // milliseconds and ".mp4".
      String[] parts = statusUrl.split(".Statuses%2F");
      String newfileLoad;
      if (parts.length > 1 && parts[1].length() >= 30) {
         newfileLoad = parts[1].substring(0, 30);
      } else if (parts.length > 1) {
         newfileLoad = parts[1];
      } else {
         // Used when the marker is absent. The duplicate check below is skipped in that case.
         newfileLoad = "default_name";
      }

      // The millisecond suffix keeps each new copy's name distinct.
      File target = new File(folder, StringUtil.concat(newfileLoad, "_").append(System.currentTimeMillis()).append(".mp4").toString());
      File[] files =
              new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess").listFiles();

      // When the folder cannot be listed, nothing is copied and the success line is not logged.
      if (files != null) {
         if (files.length != 0) {
            int count = files.length;

            // Appends every name in the folder, so fileNames can hold the same names more than
            // once if saveVideo runs again before the next bind.
            for (int index = 0; index < count; ++index) {
               this.currentFileName = files[index].getName();
               System.out.println(currentFileName);
               this.fileNames.add(this.currentFileName);
               Log.d("MyFile :", "File Output: " + this.currentFileName + ", Sub str: " + newfileLoad);
            }

            for (int index = 0; index < this.fileNames.size(); ++index) {
               // This is a substring match, so any saved file whose name contains the key counts
               // as already saved, including an earlier copy of the same status. "default_name" is
               // shared by every URL without the marker, so it never counts.
               boolean matches = parts.length > 1 && this.fileNames.get(index).contains(newfileLoad);
               if (matches) {
                  Context context = this.context;
                  Toast.makeText(context, context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                  this.alreadySaved = true;
                  break;
               }
            }

            // The success toast is shown before the copy starts.
            if (!this.alreadySaved) {
               Context context = this.context;
               Toast.makeText(context, context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
               // An old file with the same name is removed so the new copy replaces it.
               if (target.exists()) {
                  target.delete();
               }

               try {
                  output = new FileOutputStream(target);
               } catch (FileNotFoundException e) {
                  e.printStackTrace();
                  throw e;
               }

               // Copy loop in 1 KB chunks. The loop ends when read is zero or less; a read
               // that throws passes the IOException on to the caller.
               byte[] buffer = new byte[1024];

               int read = 0;

               while (true) {
                  try {
                     read = input.read(buffer);
                     if (read <= 0) {
                        break;
                     }
                  } catch (IOException e) {
                     e.printStackTrace();
                     throw e;
                  }

                  // A failed write is only printed, and the loop goes on with the next chunk.
                  try {
                     output.write(buffer, 0, read);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               input.close();
               output.close();
            }
         } else {
            // Empty folder: there is nothing to compare against, so the copy runs without a
            // duplicate check.
            Context context = this.context;
            Toast.makeText(context, context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
            if (target.exists()) {
               target.delete();
            }

            try {
               output = new FileOutputStream(target);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
               throw e;
            }

            byte[] buffer = new byte[1024];

            int read = 0;

            while (true) {
               try {
                  read = input.read(buffer);
                  if (read <= 0) {
                     break;
                  }
               } catch (IOException e) {
                  e.printStackTrace();
                  throw e;
               }

               try {
                  output.write(buffer, 0, read);
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            input.close();
            output.close();
         }

         Log.v("", "Copy file successful.");
      }

   }

   /**
    * The premium flag is read only here, so a later change in preferences is not seen by this
    * instance.
    */
   public VideoListAdapter2(Context context, ArrayList<VideoItem> items) {
      this.context = context;
      this.items = items;
      this.checkedStates = new SparseBooleanArray();
      SharedPreferences preferences = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
      this.premiumPurchased = preferences.getBoolean("isPremiumPurchased", false);
   }

   @Override
   public final int getItemCount() {
      ArrayList<VideoItem> list = this.items;
      // A null item list counts as empty.
      return list != null ? list.size() : 0;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
              .inflate(R.layout.whts_videolist_item, parent, false);
      ((LinearLayout) itemView.findViewById(R.id.linearLayouti)).setAlpha(0.9F);
      // A new StatusVideoAdapter over the same items replaces prefetcher each time a view holder
      // is created.
      StatusVideoAdapter adapter = new StatusVideoAdapter(this.context, this.items);
      this.prefetcher = adapter;
      adapter.notifyDataSetChanged();
      return new VideoViewHolder(itemView);
   }

   /**
    * Recursively collects files whose names end in ".mp4". The test is case-sensitive, so ".MP4"
    * is skipped. Each directory's entries are sorted with FileDateComparator before the walk. A
    * subdirectory's videos are inserted where that subdirectory falls in the sort. A directory
    * that cannot be listed adds nothing.
    */
   public final ArrayList<File> findVideoFiles(File directory) {
      ArrayList result = new ArrayList();

      File[] files = directory.listFiles();
      if (files != null) {
         Arrays.sort(files, new FileDateComparator());
      }

      for (int index = 0; files != null && index < files.length; ++index) {
         if (files[index].isDirectory()) {
            result.addAll(this.findVideoFiles(files[index]));
         } else {
            String name = files[index].getName();
            if (name.endsWith(".mp4")) {
               result.add(files[index]);
            }
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("All_files :");
      message.append(result);
      System.out.println(message.toString());
      return result;
   }
}
