/*
 * Saves one business status image from ImageListAdapter when its save control is tapped. Above API
 * 29 it stores the path and flags on the adapter and passes the bitmap Glide loads to
 * SaveImageCallback. On older levels it copies the file itself into a download folder under
 * external storage. It first checks that folder for an existing copy, then copies with file
 * channels and asks the media scanner to index the result.
 */
package app.statussaver;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import format.FormatUtil;
import textutil.StringUtil;

public final class ImageSaveListener implements View.OnClickListener {
    public final ImageListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // On this path the write is left to SaveImageCallback. shouldShare is set to true and
        // fileSaved to false before the load starts, so the callback sees the new state.
        if (Build.VERSION.SDK_INT > 29) {
            ImageListAdapter imageListAdapter = this.owner;
            imageListAdapter.currentPath = imageListAdapter.imageAdapter.getItem(this.position).path;
            imageListAdapter.shouldShare = true;
            imageListAdapter.fileSaved = false;
            RequestBuilder<Bitmap> request = Glide.with(imageListAdapter.context).asBitmap();
            request = request.load(imageListAdapter.currentPath);
            request.into(new SaveImageCallback(imageListAdapter));
        } else {
            String imagePath = this.owner.imageAdapter.getItem(this.position).path;
            // The static premiumStatus is set only on the older path here.
            ImageListAdapter.premiumStatus = this.position;
            String fileNameOnly = StringUtil.afterLast(imagePath, "/", 1);
            File outputDirectory = new File(FormatUtil.appendAll(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_businuess_paralel"));
            if (!outputDirectory.exists()) {
                // mkdirs creates any missing parent folders; its result is not checked, so a
                // failure shows up later as a copy error toast.
                outputDirectory.mkdirs();
            }
            File sourceFile = new File(imagePath);
            new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
            new Date();
            // The destination name is the value returned by afterLast with .jpg appended.
            File destinationFile = new File(outputDirectory, fileNameOnly + ".jpg");
            ImageListAdapter imageListAdapter2 = this.owner;
            // The folder is listed again on every tap and the list is kept on the adapter.
            // contains compares File paths, so only a file at exactly destinationFile counts as
            // already saved and stops with the save_toast message.
            imageListAdapter2.loadedItems = imageListAdapter2.findImages(new File("/storage/emulated/0/Download/StatusSaver_businuess_paralel/"));
            if (this.owner.loadedItems.contains(destinationFile)) {
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
                return;
            }
            // The success toast appears before the copy is tried, so a failure then shows a
            // second, error toast.
            Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
            try {
                FileInputStream fileInputStream = new FileInputStream(sourceFile);
                FileOutputStream fileOutputStream = new FileOutputStream(destinationFile);
                FileChannel fileChannelInput = fileInputStream.getChannel();
                FileChannel fileChannelOutput = fileOutputStream.getChannel();
                // The whole source is copied from offset 0. The streams are closed only if the
                // transfer returns without throwing.
                fileChannelInput.transferTo(0L, fileChannelInput.size(), fileChannelOutput);
                fileInputStream.close();
                fileOutputStream.close();
                // Asks the media scanner to index the new copy so it shows up in media listings.
                this.owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(destinationFile)));
            } catch (FileNotFoundException e) {
                Toast.makeText(this.owner.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (Exception e2) {
                Toast.makeText(this.owner.context, "Error..! \n" + e2, Toast.LENGTH_SHORT).show();
                e2.printStackTrace();
            }
        }
    }

    public ImageSaveListener(ImageListAdapter imageListAdapter, int i) {
        this.owner = imageListAdapter;
        this.position = i;
    }
}
