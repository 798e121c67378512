/*
 * Pinch listener that zooms the image by composing each scale step into the view's transform
 * matrix, then applies it and redraws.
 */
package app.themestore;

import android.view.ScaleGestureDetector;

import com.welrovan.theme.store.TransformSetImageView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    // ui
    public final TransformSetImageView imageView;
    public ZoomScaleListener(TransformSetImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        detector.getScaleFactor();
        // Scaling about the focus point keeps the spot between the fingers fixed; factors
        // multiply, so two steps of 1.1 give 1.21.
        imageView.transformMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        imageView.setImageMatrix(imageView.transformMatrix);
        imageView.invalidate();
        // Returning true marks the event handled, so the next factor is measured from this event
        // rather than from the gesture start.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {}
}
