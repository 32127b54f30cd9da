/*
 * Save button handler for a VideoListAdapter2 row. Above API 29 it stores the item's path in
 * statusUrl and hands it to the adapter's saveVideo. Otherwise it copies the source file itself
 * into Download/StatusSaver_businuess under external storage, named with ".mp4" appended to the
 * last path segment. Before copying it lists that folder with findVideoFiles, and if a File equal
 * to the target already exists, the copy is skipped with the already-saved toast. A finished copy
 * is announced to the media scanner.
 */
package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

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

public final class VideoSaveListener3 implements View.OnClickListener {
       public final int index;
       public final VideoListAdapter2 fragment;


        public VideoSaveListener3(VideoListAdapter2 fragment, int index) {
                this.fragment = fragment;
                this.index = index;
        }

        @Override
        public void onClick(View view) {
                if (Build.VERSION.SDK_INT > 29) {
                        fragment.statusUrl = fragment.prefetcher.getItem(index).path;
                        VideoListAdapter2.selectedPosition = index;

                        try {
                                // An IOException from saveVideo is only printed, so this path
                                // shows the user no message.
                                fragment.saveVideo(fragment.statusUrl);
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                } else {
                        String videoPath = fragment.prefetcher.getItem(index).path;
                        VideoListAdapter2.selectedPosition = index;

                        FileChannel source = null;
                        FileChannel destination = null;
                        String videoName = StringUtil.lastSegment(videoPath, "/", 1);
                        File file = new File(FormatUtil.joinPath(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_businuess"));
                        if (!file.exists()) {
                                file.mkdirs();
                        }


                        File sourceFile = new File(videoPath);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
                        Date resultdate = new Date();
                        // The ".mp4" suffix is appended to whatever name lastSegment returns.
                        File outputFile = new File(file, videoName + ".mp4");
                        fragment.savedFileNames = fragment.findVideoFiles(new File("/storage/emulated/0/Download/StatusSaver_businuess/"));
                        // File.equals compares path text, so a match needs the listed File and
                        // outputFile to spell their paths identically.
                        if (fragment.savedFileNames.contains(outputFile)) {
                                Toast.makeText(fragment.context, fragment.context.getResources().getString(com.download.whatstatus.R.string.save_toast), Toast.LENGTH_SHORT).show();

                        } else {

                                Toast.makeText(fragment.context,
                                        fragment.context.getResources().getString(com.download.whatstatus.R.string.saved_video_tost),
                                        Toast.LENGTH_SHORT).show();
                        try {
                                FileInputStream fis = new FileInputStream(sourceFile);
                                FileOutputStream fos = new FileOutputStream(outputFile);

                                source = fis.getChannel();
                                destination = fos.getChannel();
                                long size = source.size();

                                // Copies the whole source, size bytes from position 0, channel to
                                // channel without a buffer in this code.
                                source.transferTo(0, size, destination);

                                // Closing each stream also closes the channel obtained from it.
                                fis.close();
                                fos.close();

                                // The scan broadcast tells the media scanner about the new file so
                                // it gets indexed.
                                fragment.context.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(outputFile)));

                        } catch (FileNotFoundException e) {
                                Toast.makeText(fragment.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();

                        } catch (Exception e) {
                                Toast.makeText(fragment.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();

                        }
                }
}
}
}
