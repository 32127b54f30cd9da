/*
 * RecyclerView adapter for status videos, each held as a VideoItem whose path Glide loads as the
 * thumbnail. onCreateViewHolder inflates the row and also builds innerAdapter, a second adapter
 * over the same items list, which the click listeners read items from. onBindViewHolder loads the
 * thumbnail, rebuilds filePaths and fileNames, and attaches click listeners to the thumbnail and
 * to the save, share and repost buttons. saveVideo copies a content URI into
 * Downloads/StatusSaver_whtsap and relies on currentPath and fileNames already being set.
 * findVideos walks a folder tree for .mp4 files.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import textutil.StringUtil;
import app.viewholder.VideoViewHolder;
import format.FormatUtil;
import app.model.VideoItem;

public final class StatusVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * saveVideo appends the names it finds in the save folder here. The list is created by
     * onBindViewHolder, so a bind must have happened before saveVideo runs.
     */
    public ArrayList<String> fileNames;
    public Context context;
    public ArrayList<VideoItem> items;
    /**
     * A second adapter over the same items reference, replaced every time a view holder is
     * created. The listeners call getItem on it, so it stays null until the first holder exists.
     */
    public StatusVideoAdapter innerAdapter;
    /**
     * String forms of every item path, rebuilt in full on each bind.
     */
    public ArrayList<String> filePaths;
    /**
     * A raw list with no element type; it is not assigned anywhere in this class.
     */
    public ArrayList savedFiles;
    /**
     * Path string of the row last acted on. The repost and share listeners set it, and saveVideo
     * reads it to build the output name.
     */
    public String currentPath;
    /**
     * The last file name read from the save folder during saveVideo's scan.
     */
    public String currentName;
    public boolean isPremium;
    /**
     * Row positions marked as selected. Positions never put read back as false, so rows default to
     * the unselected look.
     */
    public SparseBooleanArray selection;
    /**
     * Result of the last saveVideo call: true when an existing name matched and the copy was
     * skipped. It is reset to false at the start of each call.
     */
    public boolean duplicateFound;

    public StatusVideoAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
        selection = new SparseBooleanArray();

        // Premium state is read once here from MyAppPreferences, key isPremiumPurchased,
        // defaulting to false. Later changes to that preference are not seen by this instance.
        SharedPreferences preferences = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        isPremium = preferences.getBoolean("isPremiumPurchased", false);
    }

    @Override
    public final int getItemCount() {
        // A null items list is shown as zero rows rather than throwing.
        return items != null ? items.size() : 0;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {


        ViewGroup group = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.whts_videolist_item, parent, false);
        // Because the inner adapter shares the items reference, its getItem returns the same
        // VideoItem objects this adapter binds.
        innerAdapter = new StatusVideoAdapter(context, items);
        innerAdapter.notifyDataSetChanged();

        return new VideoViewHolder(group);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        VideoViewHolder vh = (VideoViewHolder) holder;

        // Glide is asked for a bitmap sized to the thumbnail view's current width and height,
        // cropped to fill the view.
        RequestOptions imageOptions = new RequestOptions()
                .override(vh.thumbnail.getWidth(), vh.thumbnail.getHeight())
                .centerCrop();

        RequestBuilder<Bitmap> thumbnailRequest = Glide.with(context).asBitmap().apply(imageOptions);
        Object source = items.get(position).path;
        thumbnailRequest = thumbnailRequest.load(source);
        thumbnailRequest = thumbnailRequest.transition(BitmapTransitionOptions.withCrossFade());
        thumbnailRequest.into(vh.thumbnail);

        // Both lists are replaced on every bind, so any names an earlier saveVideo gathered are
        // dropped here.
        filePaths = new ArrayList<>();
        fileNames = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            filePaths.add(items.get(i).path.toString());
        }

        // Selecting these text views lets marquee scrolling run wherever the row layout enables
        // it.
        vh.titleText.setSelected(true);
        vh.saveText.setSelected(true);
        vh.shareText.setSelected(true);
        vh.repostText.setSelected(true);


        // Each listener captures this adapter and the position at bind time, so a tap acts on that
        // row index.
        vh.thumbnail.setOnClickListener(new VideoClickListener(this, position));
        vh.saveButton.setOnClickListener(new VideoSaveListener2(this, position));
        vh.shareButton.setOnClickListener(new ShareVideoListener(this, position));
        vh.repostButton.setOnClickListener(new RepostVideoListener(this, position));

        // Both branches set both views, because recycled holders keep whatever visibility the
        // previous row left them with.
        if (selection.get(position)) {
            vh.selectedView.setVisibility(View.VISIBLE);
            vh.unselectedView.setVisibility(View.GONE);
        } else {
            vh.selectedView.setVisibility(View.GONE);
            vh.unselectedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the video at content URI str into Downloads/StatusSaver_whtsap. The output is named
     * from currentPath plus the current time, and no copy is made when an existing name in the
     * folder already contains that status name. Before calling, the caller must set currentPath
     * and a bind must have created fileNames. A failed open or read is thrown, and duplicateFound
     * tells the caller whether the copy was skipped.
     */
    public final void saveVideo(String str) throws IOException {
        duplicateFound = false;
        AssetFileDescriptor afd = null;
        FileInputStream inputStream = null;
        InputStream in = null;
        OutputStream out = null;

        Uri uri = Uri.parse(str);

        try {
            // A failed open is passed on to the caller.
            afd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            throw e;
        }

        try {
            // If the stream cannot be created, the error is printed and the method goes on with
            // inputStream left null.
            inputStream = afd.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        in = inputStream;

        // The destination is the public Downloads directory plus StatusSaver_whtsap, created with
        // any missing parents.
        File file = new File(FormatUtil.appendPath(new StringBuilder()
                        .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)),
                File.separator, "StatusSaver_whtsap"));

        if (!file.exists()) {
            file.mkdirs();
        }

        // The status name follows ".Statuses%2F" in the content URI; keep at most 30 characters of it
        String str2 = currentPath.split(".Statuses%2F").length > 1? currentPath.split(".Statuses%2F")[1].length() >= 30? currentPath.split(".Statuses%2F")[1].substring(0, 30): currentPath.split(".Statuses%2F")[1]: "default_name";

        // split treats its argument as a regular expression, so the leading '.' in the marker
        // matches any character. The text after the marker becomes the status name str2.
        String imageName = str2;
        // The output name is str2, an underscore, the current time in milliseconds, and .mp4. For
        // example, a currentPath ending in .Statuses%2Fclip.mp4 gives str2 "clip.mp4" and a file
        // named clip.mp4_<millis>.mp4.
        String outputFileName = StringUtil.builderOf(imageName, "_")
                .append(System.currentTimeMillis())
                .append(".mp4")
                .toString();

        // The destination sits in the folder created above, which is the same directory that is
        // listed next for the duplicate check.
        File destFile = new File(file, outputFileName);

        // Retrieve the file names from the destination directory
        File dir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                        + File.separator + "StatusSaver_whtsap"
        );
        // listFiles returns null when dir is not a readable directory. In that case nothing is
        // written, no toast appears and nothing is logged.
        File[] listFile = dir.listFiles();

        if (listFile != null) {
            if (listFile.length != 0) {
                // Collect the file names and check for duplicates
                for (File f : listFile) {
                    // fileNames is reset only on bind, so repeated saves between binds add the
                    // same names again. The substring match below is unaffected by the repeats.
                    currentName = f.getName();
                    System.out.println(currentName);
                    fileNames.add(currentName);
                    Log.d("MyFile :", "File Output: " + currentName + ", Sub str: " + str2);

                }

                for (int i = 0; i < fileNames.size(); i++) {
                    // Substring match: any saved name containing str2 counts as a duplicate.
                    // "default_name" is shared by every path without the marker, so it never counts.
                    if (currentPath.split(".Statuses%2F").length > 1 && fileNames.get(i).contains(str2)) {

                        Toast.makeText(context, context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                        // The first match stops the scan. The toast above tells the user, and
                        // duplicateFound tells the caller.
                        duplicateFound = true;
                        break;
                    }
                }

                // No saved name contains the status name, so the success toast is shown and the
                // copy runs.
                if (!duplicateFound) {
                    Toast.makeText(
                            context,
                            context.getResources().getString(R.string.saved_video_tost),
                            Toast.LENGTH_SHORT
                    ).show();

                    // A clash with an existing file would need two saves of the same name within
                    // one millisecond. Any such file is deleted before being rewritten.
                    if (destFile.exists()) {
                        destFile.delete();
                    }

                    try {
                        out = new FileOutputStream(destFile);
                    } catch (FileNotFoundException e) {
                        throw e;
                    }

                    // The copy runs in 1024-byte chunks until read returns 0 or less; read returns
                    // -1 at the end of the stream.
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while (true) {
                        try {
                            // A read error ends the copy and is passed on to the caller.
                            len = in.read(buf);
                            if (len <= 0) {
                                break;
                            }
                        } catch (IOException e) {
                            throw e;
                        }
                        try {
                            // A failed write is printed, and the loop carries on with the next
                            // chunk.
                            out.write(buf, 0, len);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    in.close();
                    out.close();
                }
            } else {
                // An empty folder cannot hold a duplicate, so the copy runs straight away, using
                // the same steps as the branch above.
                Toast.makeText(
                        context,
                        context.getResources().getString(R.string.saved_video_tost),
                        Toast.LENGTH_SHORT
                ).show();

                if (destFile.exists()) {
                    destFile.delete();
                }

                try {
                    out = new FileOutputStream(destFile);
                } catch (FileNotFoundException e) {
                    throw e;
                }

                byte[] buf = new byte[1024];
                int len = 0;
                while (true) {
                    try {
                        len = in.read(buf);
                        if (len <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        throw e;
                    }
                    try {
                        out.write(buf, 0, len);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                in.close();
                out.close();
            }

            // This is logged whenever the folder listing was not null, whether or not a copy was
            // made.
            Log.v("", "Copy file successful.");
        }
    }

    /**
     * There is no bounds check here: position must lie between 0 and getItemCount() minus 1, or
     * ArrayList throws IndexOutOfBoundsException.
     */
    public final VideoItem getItem(int position) {
        return items.get(position);
    }



    /**
     * Depth-first collection of .mp4 files under file, with each folder's entries sorted newest
     * first before they are walked. A subfolder's results are inserted at that subfolder's place,
     * so the output is not sorted by date overall. For example, a newer subfolder holding an old
     * video puts that video before an older top-level video. The endsWith test is case-sensitive,
     * so .MP4 files are skipped. A null listing, for a non-directory or an unreadable folder,
     * yields an empty list.
     */
    public final ArrayList<File> findVideos(File file) {
        ArrayList<File> arraylist = new ArrayList<>();
        File[] file1 = file.listFiles();

        if (file1 != null) {
            Arrays.sort(file1, new ModifiedDateComparator());

            for (int i = 0; i < file1.length; i++) {
                if (file1[i].isDirectory())
                    arraylist.addAll(findVideos(file1[i]));
                else if (file1[i].getName().endsWith(".mp4"))
                    arraylist.add(file1[i]);
            }
        }

        System.out.println("All_files :" + arraylist);

        return arraylist;

    }

    /**
     * Row index of the last video shared, set by ShareVideoListener. It is static, so every
     * adapter instance sees the same value.
     */
    public static int selectedPosition;
}
