/*
 * On each frame the animated int becomes the view's height, and alpha follows its share of
 * maxHeight: 150 of 300 gives 0.5. requestLayout applies the new height.
 */
package app.search.task;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final View view;
	public final int maxHeight;

	public HeightAnimatorListener(RecyclerView view, int maxHeight) {
		this.view = view;
		this.maxHeight = maxHeight;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		int h = (int) animation.getAnimatedValue();
		ViewGroup.LayoutParams param = view.getLayoutParams();
		param.height = h;
		view.setAlpha((float) h / maxHeight);
		view.requestLayout();
	}
}
