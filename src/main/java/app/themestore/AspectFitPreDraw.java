package app.themestore;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.welrovan.theme.store.ThemeApplyActivity;

/** Predraw listener that sizes the preview image to a fixed aspect ratio,
 * chosen by the flag, within the available space. */
public final class AspectFitPreDraw implements ViewTreeObserver.OnPreDrawListener {
	// ui
	public final ThemeApplyActivity activity;
	// data
	public final boolean[] portraitFlags;

	public AspectFitPreDraw(ThemeApplyActivity activity, boolean[] portraitFlags) {
		this.activity = activity;
		this.portraitFlags = portraitFlags;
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
		// Ratios are height over width. At density 2, a 1080x1920 parent leaves 1032x1840, ratio
		// about 1.78. That is above 1.77, so the width fills and the height becomes 1826.
		final float screenAspect = 1.0f * previewHeight / previewWidth;
		// Only the first flag is read.
		final float contentAspect = portraitFlags[0] ? 2.22f : 1.77f;

		final ViewGroup.LayoutParams params =
			activity.binding.previewImage.getLayoutParams();
		if (screenAspect > contentAspect) {
			// Space is taller than the content - fill the width.
			params.width = previewWidth;
			params.height = (int) (previewWidth * contentAspect);
		} else {
			// Space is wider than the content - fill the height.
			params.height = previewHeight;
			params.width = (int) (previewHeight / contentAspect);
			final int xOffset = (width - params.width) / 2;
			// Center the image horizontally in the parent.
			view.setPadding(xOffset, view.getPaddingTop(), xOffset, view.getPaddingBottom());
		}
		// Needed so the changed params take effect in the next layout pass.
		activity.binding.previewImage.requestLayout();
		activity.binding.previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
		// Runs once because it removes itself, and false cancels this frame so the next one draws
		// at the new size.
		return false;
	}
}
