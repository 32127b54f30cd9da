/*
 * Wraps a finish call on the given viewer so it can be posted to a handler and run later on that
 * handler's thread.
 */
package app.callbacks;

import com.download.whatstatus.Activity.ImageViewer;

/**
 * Posted after the shown status image is deleted: closes the viewer.
 */
public final class ImageViewerRunnable implements Runnable {
    public final ImageViewer viewer;

    public ImageViewerRunnable(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void run() {
        viewer.finish();
    }
}
