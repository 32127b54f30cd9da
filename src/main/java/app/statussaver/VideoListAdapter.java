/*
 * Lists video status items in a RecyclerView and saves one to the Downloads folder
 * StatusSaver_businuess_paralel. Binding loads a cross-faded Glide bitmap thumbnail, attaches
 * view, save, share and repost listeners for the position, and picks the checked or unchecked icon
 * from selectedPositions. saveVideo copies a content uri byte for byte and names the copy from a
 * key in statusPath. It skips the copy when a saved name contains that key. It appends to
 * savedNames, which only onBindViewHolder creates, so a bind must come first. findVideos walks a
 * folder tree and returns its .mp4 files.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.model.VideoItem;
import app.viewholder.VideoViewHolder;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public static int premiumStatus;
    public StatusVideoAdapter videoLoader;
    public Context context;
    public String currentFileName;
    /**
     * Path that saveVideo takes its file key from; it must be non-null before a save.
     */
    public String statusPath;
    /**
     * Result of the last duplicate check in saveVideo, which clears it at the start and sets it on
     * a match.
     */
    public boolean fileSaved;
    public boolean isPremium;
    public ArrayList<VideoItem> items;
    public ArrayList pendingItems;
    /**
     * Names of saved files gathered by saveVideo; recreated empty on every bind.
     */
    public ArrayList<String> savedNames;
    public SparseBooleanArray selectedPositions;
    public ArrayList<String> strings;

    /**
     * The given list is reversed in place, so the caller's list changes too. The premium flag is
     * read once here.
     */
    public VideoListAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
        Collections.reverse(items);
        this.selectedPositions = new SparseBooleanArray();
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        this.isPremium = sharedPreferences.getBoolean("isPremiumPurchased", false);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<VideoItem> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.whts_videolist_item, viewGroup, false);
        ((LinearLayout) itemView.findViewById(R.id.linearLayouti)).setAlpha(0.9f);
        // Each new view holder also builds a fresh StatusVideoAdapter over the same list and
        // replaces videoLoader with it.
        StatusVideoAdapter statusVideoAdapter = new StatusVideoAdapter(this.context, this.items);
        this.videoLoader = statusVideoAdapter;
        statusVideoAdapter.notifyDataSetChanged();
        return new VideoViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        RequestOptions options = new RequestOptions().override(videoViewHolder.thumbnail.getWidth(), videoViewHolder.thumbnail.getHeight()).centerCrop();
        // Bitmap request for the item's uri, shown with a transition
        RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().apply(options);
        request = request.load(this.items.get(i).uri);
        request = request.transition(BitmapTransitionOptions.withCrossFade());
        request.into(videoViewHolder.thumbnail);
        // strings and savedNames are rebuilt on every bind, so each bind takes time in proportion
        // to the list size and drops any names a save gathered. strings holds every item's uri in
        // list order.
        this.strings = new ArrayList<>();
        this.savedNames = new ArrayList<>();
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            this.strings.add(this.items.get(i2).uri.toString());
        }
        videoViewHolder.playLabel.setSelected(true);
        videoViewHolder.shareLabel.setSelected(true);
        videoViewHolder.saveLabel.setSelected(true);
        videoViewHolder.repostLabel.setSelected(true);
        // Each listener captures position i at bind time.
        videoViewHolder.thumbnail.setOnClickListener(new VideoClickListener2(this, i));
        videoViewHolder.saveButton.setOnClickListener(new VideoSaveListener(this, i));
        videoViewHolder.shareButton.setOnClickListener(new ShareListener(this, i));
        videoViewHolder.repostButton.setOnClickListener(new RepostBusinessListener(this, i));
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; positions never stored in
        // selectedPositions read as false.
        if (this.selectedPositions.get(i)) {
            videoViewHolder.checkedIcon.setVisibility(0);
            videoViewHolder.uncheckedIcon.setVisibility(8);
            return;
        }
        videoViewHolder.checkedIcon.setVisibility(8);
        videoViewHolder.uncheckedIcon.setVisibility(0);
    }

    /**
     * Recurses into subfolders; a null listing gives an empty list. Entries are sorted newest
     * first, and a subfolder's results are spliced in at its sorted place: a.mp4 at time 5, sub at
     * 3 holding b.mp4, and c.txt at 1 give [a.mp4, b.mp4]. The suffix test is case-sensitive.
     */
    public final ArrayList<File> findVideos(File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            Arrays.sort(listFiles, new VideoTimeComparator());
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    arrayList.addAll(findVideos(listFiles[i]));
                } else if (listFiles[i].getName().endsWith(".mp4")) {
                    arrayList.add(listFiles[i]);
                }
            }
        }
        System.out.println("All_files :" + arrayList);
        return arrayList;
    }

    /**
     * Copies the content at uriString into the Downloads save folder. The name is built from a key
     * taken from statusPath, and the copy is skipped when a saved file already contains that key.
     */
    public final void saveVideo(String uriString) throws IOException {
        String fileKey;
        AssetFileDescriptor assetFileDescriptor;
        FileInputStream fileInputStream;
        OutputStream fileOutputStream = null;
        // Cleared first, so only this call's duplicate check decides whether to copy.
        this.fileSaved = false;
        ContentResolver contentResolver = this.context.getContentResolver();
        try {
            // If opening fails the exception is passed to the caller.
            assetFileDescriptor = contentResolver.openAssetFileDescriptor(Uri.parse(uriString), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        try {
            fileInputStream = assetFileDescriptor.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            fileInputStream = null;
        }
        String separator = File.separator;
        // The result of mkdirs is not checked; a failure shows up when the output stream is
        // opened.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + separator + "StatusSaver_businuess_paralel");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The key is up to 30 characters after ".Statuses%2F" in statusPath; without that marker
        // it is empty and no saved name counts as a duplicate. The split pattern is a regex, so
        // the leading dot matches any character.
        String[] parts = this.statusPath.split(".Statuses%2F");
        fileKey = parts.length > 1 ? parts[1].substring(0, Math.min(30, parts[1].length())) : "";
        // The millisecond clock keeps names apart: key ABC.mp4 gives ABC.mp4_, then the current
        // millis, then .mp4. Image saves use a dash and a random number instead.
        File target = new File(file, fileKey + "_" + System.currentTimeMillis() + ".mp4");
        // The folder is listed after target was only named, so target is not among the names. A
        // null listing copies nothing, shows no toast and skips the success log.
        File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + separator + "StatusSaver_businuess_paralel").listFiles();
        if (listFiles != null) {
            if (listFiles.length != 0) {
                for (File savedFile : listFiles) {
                    String name = savedFile.getName();
                    this.currentFileName = name;
                    System.out.println(name);
                    // Appends every listed name; savedNames must already exist, and repeated names
                    // do not change the check below.
                    this.savedNames.add(this.currentFileName);
                    Log.d("MyFile :", "File Output: " + this.currentFileName + ", Sub str: " + fileKey);
                }
                int i = 0;
                while (true) {
                    if (i < this.savedNames.size()) {
                        // Substring test: key ABC.mp4 matches an earlier ABC.mp4_123.mp4, so the
                        // save toast shows and no copy is made.
                        if (!fileKey.isEmpty() && this.savedNames.get(i).contains(fileKey)) {
                            Context context = this.context;
                            Toast.makeText(context, context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                            this.fileSaved = true;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (!this.fileSaved) {
                    Context context = this.context;
                    // The success toast shows before copying starts, so it appears even if the
                    // copy then fails.
                    Toast.makeText(context, context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
                    // The copy loop follows. If read throws, the error is passed to the caller.
                    if (target.exists()) {
                        target.delete();
                    }
                    try {
                        fileOutputStream = new FileOutputStream(target);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    // Copies in 1024-byte chunks until read returns -1 or 0: a 2500-byte source
                    // copies as 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while (true) {
                        try {
                            count = fileInputStream.read(buffer);
                            if (count <= 0) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        try {
                            fileOutputStream.write(buffer, 0, count);
                        } catch (IOException e) {
                            // A failed write is printed and the loop moves on to the next chunk.
                            e.printStackTrace();
                        }
                    }
                    fileInputStream.close();
                    fileOutputStream.close();
                }
            } else {
                // An empty folder skips the duplicate check and copies directly.
                Context context = this.context;
                Toast.makeText(context, context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
                if (target.exists()) {
                    target.delete();
                }
                try {
                    fileOutputStream = new FileOutputStream(target);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                byte[] buffer = new byte[1024];
                int count = 0;
                while (true) {
                    try {
                        count = fileInputStream.read(buffer);
                        if (count <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    try {
                        fileOutputStream.write(buffer, 0, count);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fileInputStream.close();
                fileOutputStream.close();
            }
            Log.v("", "Copy file successful.");
        }
    }
}
