/*
 * Saves the video at a list position, choosing the method by API level. From API 30 it stores the
 * path in statusUri, records the position, and hands the URI to VideoListAdapter3.saveVideo,
 * printing any IOException. Up to API 29 it copies the file with a FileChannel transfer into
 * Download/StatusSaver_paralel, naming it after the source path's last segment plus ".mp4". It
 * skips the copy when the adapter's currentName list, rebuilt by findVideoFiles, already contains
 * that target. After a copy it broadcasts a media scan.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.download.whatstatus.R;

import textutil.StringUtil;
import format.FormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VideoSaveClickListener implements View.OnClickListener {
   public final VideoListAdapter3 owner;
   public final int position;

   @Override
   public final void onClick(View view) {
      if (Build.VERSION.SDK_INT > 29) {
         VideoListAdapter3 adapter = owner;
         adapter.statusUri = adapter.thumbnailLoader.getItem(position).path;
         VideoListAdapter3.selectedPosition = position;
         try {
            adapter.saveVideo(adapter.statusUri);
         } catch (IOException e) {
            e.printStackTrace();
         }
         // The API 30 save is complete here; the file copy below is only for older versions.
         return;
      }

      String path = owner.thumbnailLoader.getItem(position).path;
      VideoListAdapter3.selectedPosition = position;
      File source = new File(path);

      String name = StringUtil.substringAfterLast(path, "/", 1);
      File folder = new File(FormatUtil.join(new StringBuilder()
              .append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_paralel"));
      if (!folder.exists()) {
         folder.mkdirs();
      }

      new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
      new Date();
      File target = new File(folder, name + ".mp4");
      VideoListAdapter3 adapter = owner;
      // currentName receives the list of .mp4 files found under the folder. It is rebuilt on every
      // click, so files added since the last click are included.
      adapter.currentName = adapter.findVideoFiles(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));

      // contains compares File paths, so a match needs the same path string after normalisation.
      boolean alreadySaved = owner.currentName.contains(target);
      if (alreadySaved) {
         Context context = owner.context;
         String save = context.getResources().getString(R.string.save_toast);
         Toast.makeText(context, save, Toast.LENGTH_SHORT).show();
      } else {
         Context context = owner.context;
         // The success toast is shown before the copy begins.
         Toast.makeText(context, context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
         try {
            FileInputStream input = new FileInputStream(source);
            FileOutputStream output = new FileOutputStream(target);
            FileChannel inputChannel = input.getChannel();
            FileChannel outputChannel = output.getChannel();
            long size = inputChannel.size();
            // Copies the whole source in one channel transfer, from offset 0 for its full size.
            inputChannel.transferTo(0L, size, outputChannel);
            input.close();
            output.close();
            // The scan broadcast asks the media scanner to index the copied video.
            owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(target)));
         } catch (FileNotFoundException e) {
            // Raised when the source is missing or the target cannot be created; the exception
            // text is shown to the user.
            Toast.makeText(owner.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
         } catch (Exception e) {
            Toast.makeText(owner.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
         }
      }

   }

   public VideoSaveClickListener(VideoListAdapter3 owner, int position) {
      this.owner = owner;
      this.position = position;
   }
}
