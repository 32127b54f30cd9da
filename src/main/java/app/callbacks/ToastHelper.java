/*
 * Shows a toast on target with the text of string resource messageId, looked up through activity's
 * resources, for the given duration.
 */
package app.callbacks;

import android.widget.Toast;

import com.download.whatstatus.Activity.VideosList;

public final class ToastHelper {

    public static void showToast(VideosList activity, int messageId, VideosList target, int duration) {
        Toast.makeText(target, activity.getResources().getString(messageId), duration).show();
    }
}
