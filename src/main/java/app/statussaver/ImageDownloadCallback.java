/*
 * Saves a status image as a JPEG into the public Downloads folder under StatusSaver_paralel once
 * Glide hands over the decoded bitmap. It reads the source path from the owner adapter's
 * currentPath. ImageSaveClickListener sets loadFirst to true and loaded to false before starting
 * the load, and this callback clears loadFirst when it is done, so a second delivery does nothing.
 * Before writing, it appends every name in the folder to the adapter's secondaryPaths. It skips
 * the write when any collected name contains the key cut from the path.
 */
package app.statussaver;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.download.whatstatus.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import format.FormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public final class ImageDownloadCallback extends CustomTarget<Bitmap> {
   /**
    * Adapter whose currentPath, loadFirst, loaded, secondaryPaths and context are read and written
    * here.
    */
   public final ImageListAdapter2 owner;

   @Override
   public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      ImageListAdapter2 adapter = this.owner;
      // loadFirst is set to false at the end of this block, so only the first delivery after a
      // click saves anything.
      if (adapter.loadFirst) {
         Log.d("ImgResource :", adapter.currentPath);
         File folder = new File(FormatUtil.join(new StringBuilder()
                 .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), File.separator, "StatusSaver_paralel"));
         if (!folder.exists()) {
            folder.mkdirs();
         }

         // The random suffix, 0 to 9999, separates repeated saves of the same key. For example,
         // key "1234.jpg" with number 4821 gives "1234.jpg-4821.jpg".
         int randomNumber = new Random().nextInt(10000);
         // The key is up to 30 characters after ".Statuses%2F"; without the marker it is empty and
         // no saved name counts as a duplicate.
         String[] parts = this.owner.currentPath.split(".Statuses%2F");
         // split takes a regular expression, so the leading dot matches any character. For
         // ".../.Statuses%2F1234.jpg", parts[1] is "1234.jpg", which is under 30 characters and is
         // kept whole.
         String newfileLoad = parts.length > 1 ? parts[1].substring(0, Math.min(30, parts[1].length())) : "";
         Log.d("NewFileii :", newfileLoad);
         String fileName = newfileLoad + "-" + randomNumber + ".jpg";
         File target = new File(folder, fileName);
         File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                 + File.separator + "StatusSaver_paralel").listFiles();

         // listFiles returns null when the folder cannot be listed. In that case nothing is
         // written, but loadFirst is still cleared below.
         if (files != null) {
            if (files.length != 0) {
               // Names are appended on every save, and this code does not clear secondaryPaths, so
               // names from earlier saves stay in the list.
               for (File file : files) {
                  this.owner.currentName = file.getName();
                  System.out.println(this.owner.currentName);
                  this.owner.secondaryPaths.add(this.owner.currentName);
                  Log.d("MyFile :", "File Output: " + this.owner.currentName + ", Sub str: " + newfileLoad);
               }

               // The first name containing the key shows save_toast, sets loaded, and ends the
               // search.
               for (int index = 0; index < this.owner.secondaryPaths.size(); ++index) {
                  if (!newfileLoad.isEmpty() && this.owner.secondaryPaths.get(index).contains(newfileLoad)) {
                     Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                     this.owner.loaded = true;
                     break;
                  }
               }

               // loaded is reset by the click listener before each load, so only a match found in
               // this call stops the write.
               if (!this.owner.loaded) {
                  try {
                     FileOutputStream output = new FileOutputStream(target);
                     // Writes at JPEG quality 90. Any exception from opening, compressing or
                     // closing is printed, and the success toast is skipped.
                     bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                     output.flush();
                     output.close();
                     String message = this.owner.context.getResources().getString(R.string.saved_img_tost);
                     Toast.makeText(this.owner.context, message, Toast.LENGTH_SHORT).show();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else {
               // The folder is empty, so there is no duplicate check. A file with the same random
               // name is removed first so the new file replaces it.
               if (target.exists()) {
                  target.delete();
               }

               try {
                  FileOutputStream output = new FileOutputStream(target);
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                  output.flush();
                  output.close();
                  String message = this.owner.context.getResources().getString(R.string.saved_img_tost);
                  Toast.makeText(this.owner.context, message, Toast.LENGTH_SHORT).show();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         this.owner.loadFirst = false;
      }

   }

   public ImageDownloadCallback(ImageListAdapter2 owner) {
      this.owner = owner;
   }

   /**
    * Nothing to release: the bitmap is only held in a local variable during onResourceReady.
    */
   @Override
   public void onLoadCleared(Drawable placeholder) {
   }
}
