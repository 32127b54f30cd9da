/*
 * Saves one business status video from VideoListAdapter. Above API 29 it passes the item path to
 * the adapter's saveVideo, and any IOException from it is only printed. On older levels it copies
 * the file into a download folder under external storage, named as the afterLast value plus .mp4.
 * That copy is skipped if the folder listing already holds the file, and a finished copy is
 * followed by a media scan request.
 */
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

import format.FormatUtil;
import textutil.StringUtil;

public final class VideoSaveListener implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT > 29) {
            VideoListAdapter videoListAdapter = this.owner;
            videoListAdapter.statusPath = videoListAdapter.videoLoader.getItem(this.position).path;
            // premiumStatus is set to the tapped position on both paths.
            VideoListAdapter.premiumStatus = this.position;
            try {
                // No toast is shown here on failure; the stack trace is the only trace of an
                // IOException.
                videoListAdapter.saveVideo(videoListAdapter.statusPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String videoPath = this.owner.videoLoader.getItem(this.position).path;
            VideoListAdapter.premiumStatus = this.position;
            String videoFileName = StringUtil.afterLast(videoPath, "/", 1);
            File outputDirectory = new File(FormatUtil.appendAll(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_businuess_paralel"));
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs();
            }
            File sourceFile = new File(videoPath);
            new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
            new Date();
            // .mp4 is appended to the afterLast value to form the destination name.
            File destinationFile = new File(outputDirectory, videoFileName + ".mp4");
            // The folder is listed again on every tap and kept as pendingItems. contains compares
            // File paths, so only an exact destination match counts as already saved.
            this.owner.pendingItems = this.owner.findVideos(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
            if (this.owner.pendingItems.contains(destinationFile)) {
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                return;
            }
            // The success toast appears before the copy, so a failure is followed by an error
            // toast.
            Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.saved_video_tost), Toast.LENGTH_SHORT).show();
            try {
                FileInputStream fileInputStream = new FileInputStream(sourceFile);
                FileOutputStream fileOutputStream = new FileOutputStream(destinationFile);
                FileChannel fileChannelInput = fileInputStream.getChannel();
                FileChannel fileChannelOutput = fileOutputStream.getChannel();
                // Copies the whole video from offset 0. The streams are closed only when the
                // transfer does not throw.
                fileChannelInput.transferTo(0L, fileChannelInput.size(), fileChannelOutput);
                fileInputStream.close();
                fileOutputStream.close();
                // Asks the media scanner to index the new video file.
                this.owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(destinationFile)));
            } catch (FileNotFoundException e3) {
                Toast.makeText(this.owner.context, "Error..! \n" + e3, Toast.LENGTH_SHORT).show();
                e3.printStackTrace();
            } catch (Exception e4) {
                Toast.makeText(this.owner.context, "Error..! \n" + e4, Toast.LENGTH_SHORT).show();
                e4.printStackTrace();
            }
        }
    }

    public VideoSaveListener(VideoListAdapter videoListAdapter, int i) {
        this.owner = videoListAdapter;
        this.position = i;
    }
}
