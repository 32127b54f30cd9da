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
 * Image-load callback that saves the shown status bitmap into Downloads/StatusSaver_businuess, but
 * only on the first load.
 */
public final class BusinessImageSaveCallback extends CustomTarget<Bitmap> {
    public final ImageViewer viewer;

    public BusinessImageSaveCallback(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ImageViewer this$0 = viewer;

        if (this$0.firstLoad) {
            Log.d("ImgResource :", this$0.currentPath);
            File base = new File(FormatUtil.concat(new StringBuilder()
                    .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)),
                    File.separator, "StatusSaver_businuess"));
            base.mkdirs();

            int randomId = new Random().nextInt(10000);
            String subStr;
            // Status paths encode the folder separator as %2F; the part after it becomes the file
            // name, cut to at most 30 characters.
            String[] parts = this$0.currentPath.split(".Statuses%2F");
            if (parts.length > 1) {
                subStr = parts[1].substring(0, Math.min(30, parts[1].length()));
            } else {
                // With no match subStr is empty, and no saved name counts as a duplicate.
                subStr = "";
            }

            Log.d("NewFileii :", subStr);
            String fileName = subStr + "-" + randomId + ".jpg";
            File destinationFile = new File(base, fileName);

            // listFiles returns null when the folder cannot be read; then nothing is saved, but
            // firstLoad is still cleared.
            File[] existingFiles = base.listFiles();
            if (existingFiles != null) {
                for (File f : existingFiles) {
                    this$0.savedPath = f.getName();
                    System.out.println(this$0.savedPath);
                    this$0.imagePaths.add(this$0.savedPath);
                    Log.d("MyFile :", "File Output: " + this$0.savedPath + ", Sub str: " + subStr);
                }
                // A file with the same status name counts as already saved.
                for (String path : this$0.imagePaths) {
                    // A title that already reads "saved" also blocks the save, whatever the file
                    // names are.
                    if ((!subStr.isEmpty() && path.contains(subStr)) || this$0.titleView.getText().toString().equals(this$0.getResources().getString(R.string.saved))) {
                        Toast.makeText(this$0, this$0.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                        this$0.unusedFlag = true;
                        break;
                    }
                }
                // unusedFlag is not reset here, so one duplicate hit blocks later saves on the
                // same viewer.
                if (!this$0.unusedFlag && this$0.titleView.getText().toString().equals(this$0.getResources().getString(R.string.save))) {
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
