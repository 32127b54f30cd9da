/*
 * Glide target that saves a loaded status bitmap, once per ImageViewer, into a StatusSaver_whtsap
 * folder under Downloads, named after the status plus a random number. It lists that folder into
 * the viewer's imagePaths. When a listed name already contains the status name, it skips the save
 * and shows a toast. Otherwise, or when the folder is empty, it writes the bitmap through
 * ImageViewer.saveBitmap.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.R;

import format.FormatUtil;

import java.io.File;
import java.util.Random;

/**
 * Saver for StatusSaver_whtsap; when there is no status name, the last path segment is used, or
 * "default" when that is empty.
 */
public final class WhatsAppImageSaveCallback extends CustomTarget<Bitmap> {
    public final ImageViewer viewer;

    public WhatsAppImageSaveCallback(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ImageViewer this$0 = viewer;

        if (this$0.firstLoad) {
            Log.d("ImgResource :", this$0.currentPath);
            String folder = File.separator;
            File dir = new File(FormatUtil.concat(new StringBuilder()
                    .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)),
                    folder, "StatusSaver_whtsap"));
            dir.mkdirs();

            int randomId = new Random().nextInt(10000);
            // split takes a regular expression, so the leading dot matches any character; a path
            // that has the marker yields the text after it.
            String[] parts = this$0.currentPath.split(".Statuses%2F");
            String subStr;
            if (parts.length > 1) {
                subStr = parts[1];
            } else {
                // Using a non-empty fallback stops every existing file from looking like a
                // duplicate; the last path segment keeps unnamed statuses apart.
                subStr = new File(this$0.currentPath).getName();
                if (subStr.isEmpty()) {
                    subStr = "default";
                }
            }
            // The 30-character cap applies to both sources of the name: a 40-character name keeps
            // its first 30 characters.
            if (subStr.length() > 30) {
                subStr = subStr.substring(0, 30);
            }

            Log.d("NewFileii :", subStr);
            // Example: with subStr photo.jpg and random number 42, the file is photo.jpg-42.jpg,
            // which a later contains check on photo.jpg matches.
            String fileName = subStr + "-" + randomId + ".jpg";
            File destinationFile = new File(dir, fileName);

            File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + folder + "StatusSaver_whtsap").listFiles();
            // A null listing, such as from an unreadable folder, saves nothing, yet firstLoad is
            // still cleared below.
            if (files != null) {
                if (files.length != 0) {
                    for (File f : files) {
                        this$0.savedPath = f.getName();
                        System.out.println(this$0.savedPath);
                        this$0.imagePaths.add(this$0.savedPath);
                    }
                    for (int i = 0; i < this$0.imagePaths.size(); i++) {
                        // The scan stops at the first listed name that contains subStr.
                        if (this$0.imagePaths.get(i).contains(subStr)) {
                            Toast.makeText(this$0, this$0.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                            this$0.unusedFlag = true;
                            break;
                        }
                    }
                    if (!this$0.unusedFlag) {
                        ImageViewer.saveBitmap(this$0, bitmap, destinationFile);
                    }
                } else {
                    // An empty folder skips the comparison; any same-named file is removed first
                    // so the write starts fresh.
                    if (destinationFile.exists()) {
                        destinationFile.delete();
                    }
                    ImageViewer.saveBitmap(this$0, bitmap, destinationFile);
                }
            }
            this$0.firstLoad = false;
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
