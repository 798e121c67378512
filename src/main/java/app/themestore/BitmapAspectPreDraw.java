package app.themestore;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.theme.store.ThemeApplyActivity;

/** Predraw listener that sizes the preview image to the bitmap's aspect ratio
 * within the available space. */
public final class BitmapAspectPreDraw implements ViewTreeObserver.OnPreDrawListener {
    // ui
    public final ThemeApplyActivity activity;
    // data
    public final Bitmap bitmap;

    public BitmapAspectPreDraw(ThemeApplyActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final boolean onPreDraw() {
        // Uses the parent's measured size, so this must run after layout; a predraw pass has
        // measured sizes.
        View view = (View) activity.binding.previewImage.getParent();
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();
        // Available size minus the margins on both sides.
        final int previewHeight = height
            - (int)(20 * Resources.getSystem().getDisplayMetrics().density) * 2;
        final int previewWidth = width
            - (int)(12 * Resources.getSystem().getDisplayMetrics().density) * 2;
        final float screenAspect = 1.0f * previewHeight / previewWidth;
        // Height over width. At density 3, a 1080x1920 parent leaves 1008x1800, ratio about 1.79.
        // A square bitmap (ratio 1) then fills the width at 1008x1008.
        final float contentAspect = 1f * bitmap.getHeight() / bitmap.getWidth();

        final ViewGroup.LayoutParams params =
            activity.binding.previewImage.getLayoutParams();
        if (screenAspect > contentAspect) {
            // Space is taller than the image - fill the width.
            params.width = previewWidth;
            params.height = (int) (previewWidth * contentAspect);
        } else {
            // Space is wider than the image - fill the height.
            params.height = previewHeight;
            params.width = (int) (previewHeight / contentAspect);
            final int xOffset = (width - params.width) / 2;
            // Center the image horizontally in the parent.
            view.setPadding(xOffset, view.getPaddingTop(), xOffset, view.getPaddingBottom());
        }
        // Drop any fixed ratio so the explicit size is used.
        if (params instanceof ConstraintLayout.LayoutParams)
            ((ConstraintLayout.LayoutParams) params).dimensionRatio = "";
        // Needed so the changed params and cleared ratio take effect in the next layout pass.
        activity.binding.previewImage.requestLayout();

        activity.binding.previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
        // Runs once because it removes itself. Returning false skips the current frame, which
        // still has the old size.
        return false;
    }
}
