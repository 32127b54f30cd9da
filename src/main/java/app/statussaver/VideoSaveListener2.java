package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.download.whatstatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/* ● Saves videos to "/storage/emulated/0/Download/StatusSaver_whtsap/".
   ● Checks if file already exists before copying. Shows toast messages for feedback.
   ● Copies the file with FileChannel.transferTo().
   ● On Android 11+ hands the path to the adapter's saveVideo instead.
   ● Catches FileNotFoundException and general exceptions with error toasts.────────────────────────────────────────────────────────────────────────────────  */
public final class VideoSaveListener2 implements View.OnClickListener {

    public final StatusVideoAdapter owner;
    public final int position;

    public VideoSaveListener2(StatusVideoAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        // Check if the Android version is greater than 10 (Android R and above)
        if (Build.VERSION.SDK_INT > 29) {
            try {
                owner.currentPath = owner.innerAdapter.getItem(position).path;
                StatusVideoAdapter.selectedPosition = position;
                // Call the adapter's method to handle the saving process
                owner.saveVideo(owner.currentPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String path = this.owner.innerAdapter.getItem(this.position).path;
            StatusVideoAdapter.selectedPosition = this.position;
            // Keeps the text after the last "/"; for a path with no "/", lastIndexOf gives -1, so
            // the whole path is kept.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            // The concatenation adds a second separator; File normalizes the doubled slash.
            File copyPath = new File(Environment.getExternalStorageDirectory() + File.separator + "/Download/StatusSaver_whtsap");

            if (!copyPath.exists()) {
                copyPath.mkdirs();
            }
            File file1 = new File(path);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
            Date date = new Date();
            // ".mp4" is always appended, so a source that is already named x.mp4 is saved as
            // x.mp4.mp4.
            File file2 = new File(copyPath, fileName + ".mp4");

            // The existence check uses a hard-coded path, while the copy goes to the external
            // storage root, so both must point to the same place.
            this.owner.savedFiles = this.owner.findVideos(new File("/storage/emulated/0/Download/StatusSaver_whtsap/"));
            if (this.owner.savedFiles.contains(file2)) {
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
            } else {
                // The success toast is shown before the copy starts, so it still appears when the
                // copy then fails.
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();

                try {
                    // using FileInputStream and FileOutputStream to read and write file content
                    FileInputStream fileInputStream = new FileInputStream(file1);
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);

                    // Get FileChannel objects for both source and destination files
                    FileChannel sourceChannel = fileInputStream.getChannel();
                    FileChannel destinationChannel = fileOutputStream.getChannel();

                    // Transfer the file content from source to destination
                    sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);

                    // Close streams
                    fileInputStream.close();
                    fileOutputStream.close();

                    // This command trigger a broadcast to media scanner service, so
                    // recently downloaded video files appear in the device gallery.
                    this.owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));

                } catch (FileNotFoundException e) {
                    Toast.makeText(this.owner.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Exception e) {
                    Toast.makeText(this.owner.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

}
