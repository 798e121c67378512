/*
 * At animation end, a fade meant to stay visible ends fully opaque; otherwise the view ends
 * transparent and GONE. This holds even when the animation stops early.
 */
package app.search.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
	public final boolean visible;
	public final View view;
	public FadeAnimatorListener(RecyclerView view, boolean visible) {
		this.visible = visible;
		this.view = view;
	}
	@Override
	public final void onAnimationEnd(Animator animation) {
		float alpha;
		if (!visible) {
			alpha = 0f;
			view.setVisibility(View.GONE);
		} else {
			alpha = 1f;
		}
		view.setAlpha(alpha);
	}
}
