/*
 * Saves a bitmap delivered by Glide into a folder under the public Downloads directory, unless a
 * file whose name contains the same fragment is already there. It acts only while viewer.firstLoad
 * is true and clears the flag at the end, so one request saves at most once. The name fragment
 * comes from viewer.currentPath. The duplicate check runs against viewer.imagePaths, which this
 * callback fills from the folder listing. ImageViewer.saveBitmap does the actual write.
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

import java.io.File;
import java.util.Iterator;
import java.util.Random;

public final class ImageSaveCallback extends CustomTarget<Bitmap> {

    public final ImageViewer viewer;

    public ImageSaveCallback(final ImageViewer imageViewer) {
        this.viewer = imageViewer;
    }

    @Override
    public final void onResourceReady(Bitmap imgBitmap2, Transition<? super Bitmap> transition) {
        if (viewer.firstLoad) {
            Log.d("ImgResource :", viewer.currentPath);
            File filepath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            File dir = new File(filepath.getAbsolutePath()
                    + "/StatusSaver_businuess_paralel");
            dir.mkdirs();
            // A random number from 0 to 9999 is appended, so saves with the same fragment get
            // different names. For example, fragment "abc" and draw 4821 give "abc-4821.jpg".
            Random generator = new Random();
            int randomIndex = generator.nextInt(10000);
            // The fragment is the text after the marker in currentPath, cut to at most 30
            // characters; a 45-character tail keeps its first 30. If the marker is absent, ext
            // stays empty.
            String[] subStr = viewer.currentPath.split(".Statuses%2F");
            String ext = "";
            if (subStr.length > 1) {
                ext = subStr[1].substring(0, Math.min(30, subStr[1].length()));
            }
            Log.d("NewFileii :", ext);
            String jpegName = ext + "-" + randomIndex + ".jpg";
            File file = new File(dir, jpegName);
            // listFiles returns null if the folder cannot be listed. In that case nothing is saved
            // and only firstLoad is cleared.
            File[] listFile = dir.listFiles();
            if (listFile != null) {
                // Every name in the folder is appended to imagePaths, so across loads the list
                // grows and may hold the same name more than once. savedPath ends up as the last
                // name listed.
                for (File file2 : listFile) {
                    viewer.savedPath = file2.getName();
                    System.out.println(viewer.savedPath);
                    viewer.imagePaths.add(viewer.savedPath);
                    Log.d("MyFile :", "File Output: " + viewer.savedPath + ", Sub str: " + ext);
                }
                Iterator<String> it2 = viewer.imagePaths.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        String imgList = it2.next();
                        // An empty fragment is skipped, because every string contains "" and would
                        // otherwise always count as a duplicate. The first match shows the toast,
                        // sets unusedFlag and stops the search.
                        if (!ext.isEmpty() && imgList.contains(ext)) {
                            Toast.makeText(this.viewer, this.viewer.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                            viewer.unusedFlag = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // This callback only ever sets unusedFlag to true; it doesn't reset it.
                if (!viewer.unusedFlag) {
                    ImageViewer.saveBitmap(this.viewer, imgBitmap2, file);
                }
            }
            viewer.firstLoad = false;
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
