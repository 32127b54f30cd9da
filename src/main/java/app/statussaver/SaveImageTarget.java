/*
 * Glide target that writes a loaded bitmap as a JPEG into a StatusSaver_businuess folder under the
 * public Downloads directory, unless a file there already appears to match the status. The match
 * key is up to 30 characters of StatusAdapter.currentPath after the ".Statuses%2F" marker, and any
 * existing file name containing that key counts as already saved. Work happens only while
 * adapter.pendingAction is true, and the flag is cleared at the end, so a request is acted on
 * once.
 */
package app.statussaver;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SaveImageTarget extends CustomTarget<Bitmap> {
        public final StatusAdapter adapter;
        public final TextView nameText;
        public final ImageView thumbnail;

        @Override
        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            FileOutputStream fOut;

            if (adapter.pendingAction) {
                Log.d("ImgResource :", StatusAdapter.currentPath);
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Random suffix for the file name
                int randomNumber = new Random().nextInt(10000);

                // split takes a regular expression, which is why the dot is escaped. For a path
                // containing ".Statuses%2FABC.jpg", the second piece starts with "ABC.jpg".
                String[] splitString = StatusAdapter.currentPath.split("\\.Statuses%2F");

                if (splitString.length >= 2) {
                    // Math.min caps the key at 30 characters. A 12-character remainder is used
                    // whole, and a 50-character one is cut to its first 30.
                    String subStr = splitString[1].substring(0, Math.min(30, splitString[1].length()));
                    Log.d("NewFileii :", subStr);
                        File outputFile = new File(file, subStr + "-" + randomNumber + ".jpg");

                    File recurFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_businuess");

                    File[] files = recurFile.listFiles();

                    // Every file name in the folder is appended to savedNames, and lastFileName
                    // ends up as the last one listed.
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            adapter.lastFileName = f.getName();

                            System.out.println(adapter.lastFileName);
                            adapter.savedNames.add(adapter.lastFileName);

                            Log.d("MyFile :", "File Output: " + adapter.lastFileName + ", Sub str: " + subStr);
                        }

                        // Check if the saved names contain the current file name
                        for (int i = 0; i < adapter.savedNames.size(); i++) {
                            if (adapter.savedNames.get(i).contains(subStr)) {
                                Toast.makeText(adapter.context, adapter.context.getResources().getString(com.download.whatstatus.R.string.save_toast), Toast.LENGTH_SHORT).show();
                                adapter.saved = true;
                                break; // No need to continue checking if found
                            }
                        }
                    }

                    if (!adapter.saved) {
                        try {
                            fOut = new FileOutputStream(outputFile);

                            // Compresses at JPEG quality 90 directly into the output file, then
                            // changes the tapped row's label and icon to show it was saved.
                            resource.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                            fOut.flush();
                            fOut.close();

                            Toast.makeText(adapter.context, adapter.context.getResources().getString(com.download.whatstatus.R.string.saved_img_tost), Toast.LENGTH_SHORT).show();

                            // Change button text and image resource
                            nameText.setText("Saved");
                            thumbnail.setImageResource(com.download.whatstatus.R.drawable.downlaoded_item_icon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A path without the marker saves nothing. Only a log line is written, and
                    // pendingAction is still cleared below.
                    Log.e("SplitString Error:", "splitString doesn't have enough elements");
                }
                adapter.pendingAction = false;
            }
        }

        public SaveImageTarget(StatusAdapter adapter, TextView nameText, ImageView thumbnail) {
                super();
                this.adapter=adapter;
                this.nameText=nameText;
                this.thumbnail=thumbnail;
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
}
