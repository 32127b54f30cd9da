/*
 * Glide target that saves a loaded status bitmap, once per ImageViewer, into a StatusSaver_paralel
 * folder under Downloads. The file name is a short status name cut from the viewer's path plus a
 * random number. Before saving, the folder's file names are added to the viewer's imagePaths list.
 * The save is skipped with a toast when one of those names already contains the status name.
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

public final class ParallelImageSaveCallback extends CustomTarget<Bitmap> {
    public final ImageViewer viewer;

    public ParallelImageSaveCallback(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ImageViewer this$0 = viewer;

        // firstLoad limits saving to the first bitmap delivered; it is cleared at the end even
        // when nothing was saved.
        if (this$0.firstLoad) {
            Log.d("ImgResource :", this$0.currentPath);
            String folder = File.separator;
            File base = new File(FormatUtil.concat(new StringBuilder()
                    .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)),
                    folder, "StatusSaver_paralel"));
            base.mkdirs();

            int randomId = new Random().nextInt(10000);
            String subStr;
            // split takes a regular expression, so the leading dot matches any character before
            // Statuses%2F. Example: a path ending in .Statuses%2Fabc.jpg gives subStr abc.jpg and
            // a file name such as abc.jpg-1234.jpg, with the number between 0 and 9999.
            String[] parts = this$0.currentPath.split(".Statuses%2F");
            if (parts.length > 1) {
                // At most 30 characters of the status name are kept.
                subStr = parts[1].substring(0, Math.min(30, parts[1].length()));
            } else {
                subStr = "";
            }

            Log.d("NewFileii :", subStr);
            String fileName = subStr + "-" + randomId + ".jpg";
            File destinationFile = new File(base, fileName);

            File[] existingFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + folder + "StatusSaver_paralel").listFiles();
            // listFiles returns null when the folder is missing or unreadable, for instance if
            // mkdirs failed; in that case nothing is saved.
            if (existingFiles != null) {
                if (existingFiles.length != 0) {
                    for (File f : existingFiles) {
                        this$0.savedPath = f.getName();
                        System.out.println(this$0.savedPath);
                        this$0.imagePaths.add(this$0.savedPath);
                        Log.d("MyFile :", "File Output: " + this$0.savedPath + ", Sub str: " + subStr);
                    }
                    // imagePaths keeps names from earlier calls, so entries can repeat; a name
                    // matches as soon as it holds a non-empty subStr anywhere.
                    for (int i = 0; i < this$0.imagePaths.size(); i++) {
                        if (!subStr.isEmpty() && this$0.imagePaths.get(i).contains(subStr)) {
                            Toast.makeText(this$0, this$0.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                            this$0.unusedFlag = true;
                            break;
                        }
                    }
                    if (!this$0.unusedFlag) {
                        ImageViewer.saveBitmap(this$0, bitmap, destinationFile);
                    }
                } else {
                    // With an empty folder there is nothing to compare against, so the file is
                    // written directly after any same-named file is removed.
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
