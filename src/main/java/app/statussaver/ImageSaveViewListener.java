/*
 * Saves one status image from StatusImageAdapter for the tapped position and first records that
 * position as lastPosition. Above API 29 the path and flags go into static fields of
 * StatusImageAdapter, and Glide delivers the bitmap to a StatusImageSaver built with no arguments.
 * On older levels the file is copied into a download folder, skipped with a toast if a copy of the
 * same name exists, and then announced to the media scanner.
 */
package app.statussaver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.download.whatstatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import app.viewholder.StatusViewHolder;
import format.FormatUtil;
import textutil.StringUtil;

public final class ImageSaveViewListener implements View.OnClickListener {
    public final StatusImageAdapter owner;
    public final int position;
    public final StatusViewHolder holder;

    @Override
    public final void onClick(View view) {
        StatusImageAdapter statusImageAdapter = this.owner;
        int i = this.position;
        StatusViewHolder statusViewHolder = this.holder;
        statusImageAdapter.lastPosition = i;
        StatusImageAdapter nextAdapter = statusImageAdapter.nextAdapter;
        TextView textView = statusViewHolder.textView;
        if (Build.VERSION.SDK_INT > 29) {
            // These fields are static and shared by every StatusImageAdapter, so a second tap
            // before the load finishes overwrites statusPath.
            StatusImageAdapter.statusPath = nextAdapter.getItem(i).path;
            StatusImageAdapter.saveEnabled = true;
            StatusImageAdapter.duplicateFound = false;
            RequestBuilder<Bitmap> request = Glide.with(StatusImageAdapter.context).asBitmap();
            request = request.load(StatusImageAdapter.statusPath);
            request.into(new StatusImageSaver());
            return;
        }
        String statusImage = nextAdapter.getItem(i).path;
        String fileNameOnly = StringUtil.afterLast(statusImage, "/", 1);
        // The static position is set only on the older path.
        StatusImageAdapter.position = i;
        File outputDirectory = new File(FormatUtil.appendAll(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_whtsap"));
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs();
        }
        File sourceFile = new File(statusImage);
        // The destination is the afterLast value with .jpg appended, placed in outputDirectory.
        File destinationFile = new File(outputDirectory, fileNameOnly + ".jpg");
        StatusImageAdapter statusImageAdapter2 = this.owner;
        File fileDir = new File("/storage/emulated/0/Download/StatusSaver_whtsap/");
        // The folder is listed again on every tap. contains compares File paths, so only a file at
        // exactly destinationFile is treated as a duplicate.
        if (statusImageAdapter2.listJpgFiles(fileDir).contains(destinationFile)) {
            Toast.makeText(StatusImageAdapter.context, StatusImageAdapter.context.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        // This toast is shown before the copy, so a failed copy is followed by an error toast.
        Toast.makeText(StatusImageAdapter.context, StatusImageAdapter.context.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();
        try {
            FileInputStream fileInputStream = new FileInputStream(sourceFile);
            FileOutputStream fileOutputStream = new FileOutputStream(destinationFile);
            FileChannel fileChannelInput = fileInputStream.getChannel();
            FileChannel fileChannelOutput = fileOutputStream.getChannel();
            // Copies the whole file from offset 0. Both streams are closed only when no exception
            // occurs.
            fileChannelInput.transferTo(0L, fileChannelInput.size(), fileChannelOutput);
            fileInputStream.close();
            fileOutputStream.close();
            // Asks the media scanner to index the saved copy.
            StatusImageAdapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(destinationFile)));
        } catch (FileNotFoundException e) {
            Toast.makeText(StatusImageAdapter.context, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e2) {
            Toast.makeText(StatusImageAdapter.context, "Error..! \n" + e2, Toast.LENGTH_SHORT).show();
            e2.printStackTrace();
        }
    }

    public ImageSaveViewListener(StatusImageAdapter statusImageAdapter, int i, StatusViewHolder statusViewHolder) {
        this.owner = statusImageAdapter;
        this.position = i;
        this.holder = statusViewHolder;
    }
}
