/*
 * Receives a decoded bitmap from Glide and saves it as a JPEG in the Downloads folder
 * StatusSaver_businuess_paralel, unless an already saved file name contains the key taken from the
 * adapter's currentPath. All state lives on the ImageListAdapter. The callback acts only while
 * shouldShare is true, appends every listed name to savedNames and sets fileSaved on a duplicate.
 * When done it clears shouldShare, so later deliveries are ignored until the flag is set again.
 */
package app.statussaver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.whatstatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public final class SaveImageCallback extends CustomTarget<Bitmap> {
    public final ImageListAdapter adapter;

    public SaveImageCallback(ImageListAdapter imageListAdapter) {
        this.adapter = imageListAdapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (this.adapter.shouldShare) {
            Log.d("ImgResource :", this.adapter.currentPath);
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // output stream throws and the catch below prints it.
            final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess_paralel");
            if (!file.exists()) {
                file.mkdirs();
            }
            // nextInt(10000) yields 0 to 9999, so a key ABC.jpg with 42 gives the name
            // ABC.jpg-42.jpg.
            int nextInt = new Random().nextInt(10000);
            // The key is up to 30 characters after ".Statuses%2F" in currentPath; without the
            // marker it is empty and no saved name counts as a duplicate.
            String[] pathParts = this.adapter.currentPath.split(".Statuses%2F");
            String fileKey = pathParts.length > 1 ? pathParts[1].substring(0, Math.min(30, pathParts[1].length())) : "";
            Log.d("NewFileii :", fileKey);
            final File target = new File(file, fileKey + "-" + nextInt + ".jpg");
            // The folder is listed after target was only named, not created, so target is not
            // among the names. A null listing writes nothing, though shouldShare is still cleared
            // below.
            File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess_paralel").listFiles();
            if (listFiles != null) {
                if (listFiles.length != 0) {
                    for (File savedFile : listFiles) {
                        // savedNames is not cleared here, so names build up across saves until a
                        // bind recreates the list; repeated names do not change the contains
                        // check.
                        this.adapter.currentFileName = savedFile.getName();
                        System.out.println(this.adapter.currentFileName);
                        this.adapter.savedNames.add(this.adapter.currentFileName);
                        Log.d("MyFile :", "File Output: " + this.adapter.currentFileName + ", Sub str: " + fileKey);
                    }
                    int i = 0;
                    while (true) {
                        if (i < this.adapter.savedNames.size()) {
                            // contains is a substring test: key ABC.jpg matches an earlier
                            // ABC.jpg-42.jpg, so the toast shows and nothing is written.
                            if (!fileKey.isEmpty() && this.adapter.savedNames.get(i).contains(fileKey)) {
                                Context context = this.adapter.context;
                                Toast.makeText(context, context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                                this.adapter.fileSaved = true;
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                    // This method never clears fileSaved, so a true value already on the adapter
                    // also skips the write.
                    if (!this.adapter.fileSaved) {
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(target);
                            // The bitmap is re-encoded at quality 90, so the file is not a byte
                            // copy of the source.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            Context context = this.adapter.context;
                            Toast.makeText(context, context.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // An empty folder skips the duplicate check and writes directly.
                    if (target.exists()) {
                        target.delete();
                    }
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(target);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        Context context = this.adapter.context;
                        Toast.makeText(context, context.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            this.adapter.shouldShare = false;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
