/*
 * Opens the ImageViewer screen for one position of the adapter's nextAdapter. It records the
 * position in the static StatusImageAdapter.position, then starts the activity through the static
 * context with the item's uri, the position, the jpgNames list and a Wtsap marker. Any Throwable
 * from building or starting the intent is rethrown as NoClassDefFoundError carrying its message,
 * which also skips resetting SplashActivity.launchCount to 0.
 */
package app.statussaver;

import android.content.Intent;

import com.download.whatstatus.Activity.ImageViewer;
import com.download.whatstatus.Activity.SplashActivity;

public final class OpenImageViewerTask implements Runnable {
    public final StatusImageAdapter adapter;
    public final int position;

    public OpenImageViewerTask(StatusImageAdapter statusImageAdapter, int i) {
        this.adapter = statusImageAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.position;
        StatusImageAdapter statusImageAdapter = this.adapter;
        final String path = statusImageAdapter.nextAdapter.getItem(i).uri;
        StatusImageAdapter.position = i;
        try {
            Intent intent = new Intent(StatusImageAdapter.context, (Class<?>) ImageViewer.class);
            intent.putExtra("pos", path);
            intent.putExtra("position", i);
            intent.putStringArrayListExtra("mylist", StatusImageAdapter.jpgNames);
            intent.putExtra("Wtsap", "Wtsap");
            StatusImageAdapter.context.startActivity(intent);
        } catch (Throwable th) {
            throw new NoClassDefFoundError(th.getMessage());
        }
        SplashActivity.launchCount = 0;
    }
}
