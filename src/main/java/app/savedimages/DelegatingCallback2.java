/*
 * One callback object serves two roles, picked by the interface method called, and casts the
 * wrapped target to match. As an activity-result callback the target is a ReportUsActivity: the
 * picked Uri is stored on it and its file-name label shows the Uri's display name. As a
 * Tablayouts4.Reloader the target is a SavedVideoFragment and reload is forwarded to it. A target
 * of the wrong type throws ClassCastException on the first call.
 */
package app.savedimages;

import android.database.Cursor;
import android.net.Uri;

import com.download.whatstatus.Activity.ReportUsActivity;
import com.download.whatstatus.Tablayout.Tablayouts4;
import androidx.activity.result.ActivityResultCallback;

import databinding.ReportUsBinding;

public final class DelegatingCallback2 implements Tablayouts4.Reloader, ActivityResultCallback<Uri> {
    public final Object target;

    public DelegatingCallback2(final Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(final Uri o) {
        final ReportUsActivity reportUsActivity = (ReportUsActivity)this.target;
        final Uri uri = (Uri)o;
        final int none = ReportUsActivity.NONE;
        // A null Uri leaves pendingUri and the label unchanged.
        if (uri != null) {
            reportUsActivity.pendingUri = uri;
            final String name = null;
            // The content resolver may return no cursor, and the name then stays null.
            final Cursor query = reportUsActivity.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
            String string = name;
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        // getColumnIndex returns -1 when the provider has no display-name column,
                        // and the label is then set to null.
                        final int columnIndex = query.getColumnIndex("_display_name");
                        string = name;
                        if (columnIndex != -1) {
                            string = query.getString(columnIndex);
                        }
                    }
                    else {
                        string = name;
                    }
                }
                catch (Throwable e) {
                    // The cursor is closed before the read failure propagates.
                    try {
                        throw e;
                    }
                    finally {
                        query.close();
                    }
                }
                query.close();
            }
            final ReportUsBinding binding = reportUsActivity.binding;
            binding.fileNameText.setText((CharSequence)string);
        }
    }

    @Override
    public final void reload() {
        ((SavedVideoFragment)this.target).reload();
    }
}
