/*
 * Glide delivers the loaded bitmap to onResourceReady, which acts only while
 * StatusImageAdapter.saveEnabled is true and clears it at the end, making each enable good for one
 * save attempt. It relies on shared statics set elsewhere: statusPath to name the file, context
 * for toasts, and a non-null savedNames list, to which it appends the folder's file names. The
 * caller must set statusPath and saveEnabled before the load finishes.
 */
package app.statussaver;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.download.whatstatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/*● Image target that writes the loaded bitmap into Download/StatusSaver_whtsap while saveEnabled is set.
   ● Builds the file name from the part of statusPath after ".Statuses%2F" (at most 30 chars) plus a random number.
   ● Skips saving and shows a toast if an already saved file name contains that part.
   ● Compresses the bitmap as JPEG (quality 90) and shows a toast when saved.
   ● Clears saveEnabled when done.─────────────────────────────────────── */
public final class StatusImageSaver extends CustomTarget<Bitmap> {
    public final String folderName = "StatusSaver_whtsap";

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (StatusImageAdapter.saveEnabled) {
            Log.d("ImgResource :", StatusImageAdapter.statusPath);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + folderName);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Random suffix from 0 to 9999 keeps new names apart; the duplicate check below
            // matches on the prefix only.
            final int nextInt = new Random().nextInt(10000);
            // split takes a regex, so the leading dot matches any character. Example:
            // "x.Statuses%2FABCDEF.jpg" gives split[1] = "ABCDEF.jpg", kept whole since it is
            // under 30 chars, and a target such as "ABCDEF.jpg-1234.jpg".
            String[] split = StatusImageAdapter.statusPath.split(".Statuses%2F");
            if (split.length > 1) {
                String substring = split[1].substring(0, Math.min(30, split[1].length()));
                Log.d("NewFileii :", substring);
                File targetFile = new File(file, substring + "-" + nextInt + ".jpg");
                String string = "StatusSaver_whtsap";
                // If listFiles returns null, nothing is written and no toast shows, but
                // saveEnabled is still cleared below.
                File[] savedFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + string).listFiles();
                if (savedFiles != null) {
                    if (savedFiles.length != 0) {
                        for (File savedFile : savedFiles) {
                            StatusImageAdapter.currentFileName = savedFile.getName();
                            System.out.println(StatusImageAdapter.currentFileName);
                            // Names are appended on every save, so savedNames keeps growing until
                            // the adapter resets it on a bind.
                            StatusImageAdapter.savedNames.add(StatusImageAdapter.currentFileName);
                        }
                        for (int si = 0; si < StatusImageAdapter.savedNames.size(); si++) {
                            // Because saved names start with the same prefix followed by "-",
                            // saving the same status again matches here and is skipped with the
                            // save_toast message.
                            if (StatusImageAdapter.savedNames.get(si).contains(substring)) {
                                Toast.makeText(StatusImageAdapter.context, StatusImageAdapter.context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                                StatusImageAdapter.duplicateFound = true;
                                break;
                            }
                        }
                        if (!StatusImageAdapter.duplicateFound) {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                Resources resources = StatusImageAdapter.context.getResources();
                                Toast.makeText(StatusImageAdapter.context, resources.getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } else {
                        // An empty folder means no name can match, so the file is written straight
                        // away, removing any file already at the random target name.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        try {
                            FileOutputStream fileOutputStream2 = new FileOutputStream(targetFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream2);
                            fileOutputStream2.flush();
                            fileOutputStream2.close();
                            Resources resources = StatusImageAdapter.context.getResources();
                            Toast.makeText(StatusImageAdapter.context, resources.getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                        } catch (Exception exception2) {
                            exception2.printStackTrace();
                        }
                    }
                }
            } else {
                // No ".Statuses%2F" match means no name can be derived, so nothing is saved.
                Log.e("saveforQ", "Invalid string format: " + StatusImageAdapter.statusPath);
            }
            // Cleared on every path through the block, including the invalid-format case.
            StatusImageAdapter.saveEnabled = false;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
