package app.themestore;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.theme.store.ThemeApplyActivity;

import target.ImageTarget;
import util.UiUtils;

/** Target that shows the loaded drawable in the preview image,
 * sized to the bitmap's aspect ratio. */
public final class ThemeBitmapTarget extends ImageTarget {
    // ui
    public final ThemeApplyActivity activity;

    /**
     * Puts the loaded drawable into the given image view's preview and blurs nothing else.
     */
    public ThemeBitmapTarget(ThemeApplyActivity activity,
                      ShapeableImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable  = (Drawable) resource;
        // A null resource leaves the preview and background as they were.
        if (drawable != null) {
            // Throws ClassCastException for any drawable that is not a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            UiUtils.applyBitmap(bitmap, activity.binding.previewBackground);
            // Uses the parent's last measured size, so the fit is only as current as the last
            // layout pass.
            View view = (View) activity.binding.previewImage.getParent();
            final int width = view.getMeasuredWidth();
            final int height = view.getMeasuredHeight();
            // available size minus the margins on both sides
            final int previewHeight = height
                - (int)(20 * Resources.getSystem().getDisplayMetrics().density) * 2;
            final int previewWidth = width
                - (int)(12 * Resources.getSystem().getDisplayMetrics().density) * 2;
            final float screenAspect = 1.0f * previewHeight / previewWidth;

            // A 1080x2400 bitmap gives about 2.22. In a 1032x1840 space (about 1.78) the height
            // fills, the width becomes 1840 / 2.22 = 828, and the side padding is (1080 - 828) / 2
            // = 126.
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
            // The drawable is set only after its size has been chosen.
            activity.binding.previewImage.setImageDrawable(drawable);
        }
    }
}
