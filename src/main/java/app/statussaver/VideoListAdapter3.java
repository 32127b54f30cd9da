/*
 * RecyclerView adapter for status videos, plus helpers that save and find video files. The
 * constructor reverses the given list in place and reads the premium flag. Binding loads a
 * cross-faded Glide thumbnail, rebuilds videoPaths from all items and wires the thumbnail and
 * three buttons to listeners holding this adapter and the position. saveVideo copies a content URI
 * into Downloads/StatusSaver_paralel unless a saved name already contains a prefix cut from
 * statusUri. It relies on statusUri being set and on copiedFiles having been created by a bind.
 * findVideoFiles gathers .mp4 files from a directory tree.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoItem;
import app.viewholder.VideoViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.download.whatstatus.R;
import y2.PositionClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class VideoListAdapter3 extends RecyclerView.Adapter
{
     public Context context;
     public  ArrayList< VideoItem> items;
     public  SparseBooleanArray selectedItems;
     public boolean isPremium;
     public static int selectedPosition;
     /**
      * saveVideo splits this value, so it must be non-null before that call.
      */
     public String statusUri;
    public ArrayList<String> videoPaths;
    /**
     * Created on each bind and appended to by saveVideo, so it holds names from every save since
     * the last bind.
     */
    public ArrayList<String> copiedFiles;
    public String lastFileName;
    /**
     * Result of the latest saveVideo: true when a matching saved file was found and nothing was
     * copied.
     */
    public boolean alreadySaved;
     public StatusVideoAdapter thumbnailLoader;
    public ArrayList currentName;
    public    VideoListAdapter3(Context context, ArrayList<VideoItem> items)
    {
        this.context = context;
        this.items = items;
        // Reverses the caller's own list in place.
        Collections.reverse(items);
        this.selectedItems = new SparseBooleanArray();
        this.isPremium = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
                .getBoolean("isPremiumPurchased", false);
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

      final View view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.whts_videolist_item, parent, false);

        final LinearLayout llLayout = view.findViewById(R.id.linearLayouti);
        llLayout.setAlpha(0.9f);
        // Every created holder replaces thumbnailLoader with a new StatusVideoAdapter over the
        // same items.
        this.thumbnailLoader = new StatusVideoAdapter(this.context, items);
        this.thumbnailLoader.notifyDataSetChanged();
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holders, @SuppressLint("RecyclerView") int position)
    {
        VideoViewHolder holder = (VideoViewHolder) holders;
        RequestOptions options = new RequestOptions().override(holder.thumbnail.getWidth(), holder.thumbnail.getHeight()).centerCrop();
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .apply(options);
        // The item's URI is the model.
        request = request.load(items.get(position).uri);
        request = request.transition(BitmapTransitionOptions.withCrossFade());
        request.into(holder.thumbnail);
        // Rebuilding here also discards file names gathered by earlier saveVideo calls.
        videoPaths = new ArrayList<>();
        copiedFiles=new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            videoPaths.add(items.get(i).uri.toString()); }
        holder.firstLabel.setSelected(true);
        holder.secondLabel.setSelected(true);
        holder.thirdLabel.setSelected(true);
        holder.fourthLabel.setSelected(true);

        // Kind 1 tells PositionClickListener which click action to take; the thumbnail click is
        // handled there.
        holder.thumbnail.setOnClickListener(new PositionClickListener(this, position, 1));
        holder.firstAction.setOnClickListener(new VideoSaveClickListener(this,position));
        holder.secondAction.setOnClickListener(new ShareVideoClickListener(this,position));
        holder.thirdAction.setOnClickListener(new RepostVideoClickListener(this,position));
        // Exactly one of the two marks is visible for each row.
        if (selectedItems.get(position)) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.unselectedMark.setVisibility(View.GONE);

        } else {
            holder.selectedMark.setVisibility(View.GONE);
            holder.unselectedMark.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads filePath as a URI through the content resolver. Open and read failures propagate as
     * FileNotFoundException or IOException. The output name is the statusUri prefix, "_", the
     * current milliseconds and ".mp4".
     */
    public final void saveVideo(String filePath) throws IOException {
        FileInputStream fis = null;
        AssetFileDescriptor fds = null;


        alreadySaved = false;
        try {
            fds = this.context.getContentResolver().openAssetFileDescriptor(Uri.parse(filePath), "r");
        } catch (FileNotFoundException e) {
            throw e;
        }


        try {
            fis = fds.createInputStream();
        } catch (IOException e) {
            throw e;
        }

        // The folder is created on demand before its contents are listed.
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_paralel");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        OutputStream fos = null;

        // Takes up to 30 characters after ".Statuses%2F" as the file prefix; without that marker
        // it is empty and no saved name counts as a duplicate.
        String[] parts = this.statusUri.split(".Statuses%2F");
        // split takes a regex, so the leading dot matches any character, and only the text after
        // the first marker is used. Example: "...%2F.Statuses%2Fabc123.mp4" gives "abc123.mp4",
        // and a 40-character tail is cut to its first 30 characters.
        String sub_filename2 = parts.length > 1 ? parts[1].substring(0, Math.min(30, parts[1].length())) : "";
        // The timestamp makes each new name distinct, so the prefix check decides duplicates
        // rather than file existence.
        File file = new File(myDir, sub_filename2 + "_" + System.currentTimeMillis() + ".mp4");
        File dirp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_paralel");
        // A null listing, as for an unreadable folder, skips the copy and the toast entirely.
        File[] ImagesFile = dirp.listFiles();

        if(ImagesFile != null) {
          // An empty folder cannot hold a duplicate, so the copy runs with no check.
          if (ImagesFile.length == 0) {
            Toast.makeText(this.context, this.context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();

            // The timestamped name is normally new, and this removes any stale file before
            // writing.
            if (file.exists()) {
              file.delete();
            }


            try {
              fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
              throw e;
            }


            // Copies in 1024-byte chunks until read returns 0 or -1 at end of stream.
            byte[] buf = new byte[1024];
            int len = 0;
            while (true) {
              try {
                if (!((len = fis.read(buf)) > 0)) break;
              } catch (IOException e) {
                throw e;
              }


              try {
                fos.write(buf, 0, len);
              } catch (IOException e) {
                throw e;
              }

            }
            fis.close();
            fos.close();
          } else {

            // Gathers every entry name in the folder, whatever its extension.
            for (File ImagesF : ImagesFile) {

              this.lastFileName = ImagesF.getName();
              System.out.println(lastFileName);
              copiedFiles.add(lastFileName);
              Log.d("MyFile :", "File Output: " + lastFileName + ", Sub str: " + sub_filename2);
            }

            for (int i = 0; i < copiedFiles.size(); i++) {
              // Matches by containment anywhere in the name: prefix "abc" also matches
              // "xabc_1.mp4".
              if (!sub_filename2.isEmpty() && copiedFiles.get(i).contains(sub_filename2)) {
                Toast.makeText(this.context, this.context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                alreadySaved = true;
                break;
              }
            }
            // Only runs when no saved name contained the prefix, repeating the plain copy above.
            if (!alreadySaved) {
              Toast.makeText(this.context, this.context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();

              if (file.exists()) {
                file.delete();
              }


              try {
                fos = new FileOutputStream(file);
              } catch (FileNotFoundException e) {
                throw e;
              }


              byte[] buf = new byte[1024];
              int len = 0;
              while (true) {
                try {
                  if (!((len = fis.read(buf)) > 0)) break;
                } catch (IOException e) {
                  throw e;
                }

                try {
                  fos.write(buf, 0, len);
                } catch (IOException e) {
                  throw e;
                }

              }
              fis.close();
              fos.close();
            }
          }
          // Logged whenever the listing was non-null, including when a duplicate prevented the
          // copy.
          Log.v("", "Copy file successful.");
        }

    }

    /**
     * Recursively collects files ending in ".mp4", matched case-sensitively. Each directory's
     * entries are sorted newest first, and a subdirectory's results are placed where that
     * directory sorts. A null listing returns an empty list.
     */
    public final ArrayList<File> findVideoFiles(File root) {
        ArrayList<File> videoFiles = new ArrayList<>();
        File[] files = root.listFiles();

        if (files != null) {
            Arrays.sort(files, new VideoDateComparator());

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    videoFiles.addAll(findVideoFiles(files[i]));
                } else {
                    if (files[i].getName().endsWith(".mp4")) {
                        videoFiles.add(files[i]);
                    }
                }
            }
        }
        // Prints at every recursion level, including each nested partial list.
        System.out.println("All_files :" + videoFiles);
        return videoFiles;
    }


    @Override
    public  int getItemCount() {
        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

  }
