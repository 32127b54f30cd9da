/*
 * Saves the image at one StatusAdapter row when its save button is tapped, reading the row path
 * from the adapter's static loader. On API levels above 29 it loads the image as a bitmap with
 * Glide and hands the result to a SaveImageTarget, together with the row's name text and save
 * icon. On older levels it copies the file straight into Download/StatusSaver_businuess under
 * external storage, skips the copy when a same-named file is already listed there, and reports the
 * outcome with a Toast.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.download.whatstatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Objects;

import textutil.StringUtil;
import app.viewholder.StatusViewHolder;
import format.FormatUtil;

public final class SaveImageListener implements View.OnClickListener {
    public final StatusAdapter owner;
    public final int position;
    public final StatusViewHolder holder;

    public SaveImageListener(StatusAdapter owner, int position, StatusViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Above 29 means Android 11 or later. There the file is not copied by path; the save is
        // finished by SaveImageTarget once Glide delivers the bitmap.
        if (Build.VERSION.SDK_INT > 29) {
            StatusAdapter.currentPath = StatusAdapter.loader.getItem(position).path;
            StatusAdapter owner = this.owner;
            StatusViewHolder holder = this.holder;
            TextView txt = holder.nameText;
            ImageView img = holder.saveIcon;
            // These flags on the owning adapter are set before the asynchronous load is queued,
            // because the target receives owner and runs later.
            owner.pendingAction = true;
            owner.saved = false;
            RequestBuilder<Bitmap> k = Glide.with(owner.context).asBitmap();
            k = k.load(StatusAdapter.currentPath);
            k.into(new SaveImageTarget(owner, txt, img));
        } else {
            String path;
            StatusAdapter owner = this.owner;
            int position = this.position;
            Objects.requireNonNull(owner);
            path = StatusAdapter.loader.getItem(position).path;
            // StringUtil.lastPart extracts the file's name from the path, and ".jpg" is appended
            // to it below to form the destination name.
            String name = StringUtil.lastPart(path, "/", 1);
            // The tapped position is kept in the adapter's static viewCount, which other code can
            // read.
            StatusAdapter.viewCount = position;
            // The destination is the external storage root plus Download/StatusSaver_businuess.
            // mkdirs also creates any missing parent folders.
            File objPath = new File(FormatUtil.appendPath(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "/Download/StatusSaver_businuess"));
            if (!objPath.exists())
                objPath.mkdirs();
            File src = new File(path);
            File dst = new File(objPath, name + ".jpg");
            String targetDirectory = "/storage/emulated/0/Download/StatusSaver_businuess/";
            // contains uses File.equals, which compares abstract path names rather than file
            // contents, so dst counts as present only if collectImages returns an entry with the
            // same path string.
            List<File> allFiles = owner.collectImages(new File(targetDirectory));
            if (allFiles.contains(dst)) {
                Context testing = owner.context;
                // A copy already exists, so the already-saved message is shown and the folder is
                // left untouched.
                Toast.makeText(testing, testing.getResources().getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
            } else {
                Context voice1 = owner.context;
                // The success toast appears before the copy runs, so a copy failure below shows a
                // second, error toast after it.
                Toast.makeText(voice1, voice1.getResources().getString(R.string.saved_img_tost), Toast.LENGTH_SHORT).show();

                try {
                    FileInputStream inStream = new FileInputStream(src);
                    FileOutputStream outStream = new FileOutputStream(dst);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();
                    // transferTo copies from offset 0 through the source's full size directly into
                    // the destination channel.
                    inChannel.transferTo(0, inChannel.size(), outChannel);
                    inStream.close();
                    outStream.close();

                    // After the copy, a media-scanner broadcast is sent with a content URI for
                    // dst, using the package name plus .fileprovider as the FileProvider
                    // authority, so media indexes can pick up the new file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            FileProvider.getUriForFile(owner.context,
                                    owner.context.getApplicationContext().getPackageName() + ".fileprovider", dst));
                    owner.context.sendBroadcast(intent);

                } catch (FileNotFoundException e) {
                    // Thrown when the source cannot be opened or the destination cannot be
                    // created. The exception text is shown to the user and the stack trace is
                    // printed.
                    Context testing = owner.context;
                    Toast.makeText(testing, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Exception e) {
                    // Every other failure is reported the same way, including an I/O error during
                    // the transfer or an authority that FileProvider does not recognise, which
                    // makes getUriForFile throw IllegalArgumentException.
                    Context testing = owner.context;
                    Toast.makeText(testing, "Error..! \n" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }
}
