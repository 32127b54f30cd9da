// Stand-in for the pinch-zoom attacher the viewers use (a PhotoView-style library, not served here).
package app.zoom;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Lets the user pinch to zoom the picture of an ImageView (1x to 4x, around the fingers). One-finger
 * gestures at 1x are left to the parent, so the viewer's pager still swipes.
 */
public class ImageViewTarget extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;

    public ImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Attaches the pinch gesture to the view. */
    public void start() {
        ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(), this);
        imageView.setOnTouchListener((view, event) -> {
            detector.onTouchEvent(event);
            return event.getPointerCount() > 1 || scale > 1f;
        });
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        scale *= factor;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        imageView.setImageMatrix(matrix);
        return true;
    }
}
