/*
 * Saves the image at a list position into Download/StatusSaver_paralel, choosing the method by API
 * level. From API 30 it fills the adapter's currentPath, loadFirst and loaded fields and starts a
 * Glide bitmap load into ImageDownloadCallback, which reads those fields and writes the file. Up
 * to API 29 it copies the source file directly with a FileChannel transfer. It skips the copy when
 * the adapter's cachedList, rebuilt on each click, already holds the target. It then broadcasts a
 * media scan for the new file.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.download.whatstatus.R;

import textutil.StringUtil;
import format.FormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class ImageSaveClickListener implements View.OnClickListener {
   public final ImageListAdapter2 owner;
   public final int position;

   @Override
   public final void onClick(View view) {
      if (Build.VERSION.SDK_INT > 29) {
         ImageListAdapter2 adapter = this.owner;
         adapter.currentPath = adapter.thumbnailLoader.getItem(position).path;
         // These fields must be set before into(), because the callback reads them when the bitmap
         // arrives.
         adapter.loadFirst = true;
         adapter.loaded = false;
         ImageDownloadCallback callback = new ImageDownloadCallback(adapter);
         RequestBuilder<Bitmap> request = Glide.with(adapter.context).asBitmap();
         request = request.load(adapter.currentPath);
         request.into(callback);
      } else {
         Context context = this.owner.context;
         // This toast appears on every click in this branch, before the duplicate check. A
         // duplicate therefore shows it followed by save_toast.
         Toast.makeText(context, context.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
         String path = this.owner.thumbnailLoader.getItem(this.position).path;
         String name = StringUtil.substringAfterLast(path, "/", 1);
         // premiumFlag is static, so the clicked position is shared by all ImageListAdapter2
         // instances.
         ImageListAdapter2.premiumFlag = this.position;
         // The extra slash in the joined path is collapsed by File's path normalisation.
         File folder = new File(FormatUtil.join(new StringBuilder()
                 .append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_paralel"));
         if (!folder.exists()) {
            folder.mkdirs();
         }

         File source = new File(path);
         // The target name is the text after the last "/" of the source path, with ".jpg"
         // appended.
         File target = new File(folder, name + ".jpg");
         ImageListAdapter2 adapter = this.owner;
         // cachedList is rebuilt from the folder on every click. contains compares File paths, so
         // a match needs the listed path and the target path to be the same string after
         // normalisation.
         adapter.cachedList = adapter.findImageFiles(new File("/storage/emulated/0/Download/StatusSaver_paralel/"));
         if (this.owner.cachedList.contains(target)) {
            Context ownerContext = this.owner.context;
            Toast.makeText(ownerContext, ownerContext.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
         } else {
            Context ownerContext = this.owner.context;
            Toast.makeText(ownerContext, ownerContext.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
            try {
               FileInputStream input = new FileInputStream(source);
               FileOutputStream output = new FileOutputStream(target);
               FileChannel inputChannel = input.getChannel();
               FileChannel outputChannel = output.getChannel();
               // Copies the whole source, from offset 0 for its full size, in one channel
               // transfer.
               inputChannel.transferTo(0L, inputChannel.size(), outputChannel);
               input.close();
               output.close();
               // The scan broadcast asks the media scanner to index the new file so it appears in
               // galleries.
               this.owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                       Uri.fromFile(target)));
            } catch (FileNotFoundException e) {
               // Raised when the source is missing or the target cannot be created; the exception
               // text is shown to the user.
               Toast.makeText(this.owner.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
               e.printStackTrace();
            } catch (Exception e) {
               Toast.makeText(this.owner.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
               e.printStackTrace();
            }
         }
      }
   }

   public ImageSaveClickListener(ImageListAdapter2 owner, int position) {
      this.owner = owner;
      this.position = position;
   }

}
