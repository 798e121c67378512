/*
 * Horizontal strip of equal-width text tabs with a 3 dp white bar under the current one. As a
 * pager listener it slides the bar between tabs during scrolling once hasViewPager is set.
 * onLayout puts the bar back under currentIndex, because tab edges are only known after layout.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import callbacks.TaskCallback;

public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener {
	public boolean hasViewPager;
	public int currentIndex;
	private final Paint paint = new Paint();
	private float indicatorLeft, indicatorRight;

	public ThemeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		paint.setColor(0xFFFFFFFF);
	}

	public void addTab(int index, String title, TaskCallback onClick) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(0xFFFFFFFF);
		tab.setOnClickListener(v -> onClick.onComplete());
		// The index is clamped to the child count, so one past the end appends; width 0 with
		// weight 1 shares the width equally.
		addView(tab, Math.min(index, getChildCount()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
	}

	public void setCurrentTab(int index) {
		currentIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setAlpha(i == index ? 1f : 0.6f);
		}
		// An index with no child leaves the bar where it was.
		moveIndicator(getChildAt(index));
	}

	public void moveIndicator(View tab) {
		if (tab == null) return;
		indicatorLeft = tab.getLeft();
		indicatorRight = tab.getRight();
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		moveIndicator(getChildAt(currentIndex));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 3 dp in pixels, e.g. 9 at density 3.
		float h = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(indicatorLeft, getHeight() - h, indicatorRight, getHeight(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		View tab = getChildAt(position);
		if (!hasViewPager || tab == null) return;
		View next = getChildAt(position + 1);
		// The bar moves by the offset's share of the gap to the next tab: lefts 0 and 200 with
		// offset 0.5 shift it 100; the last tab does not shift.
		float shift = next == null ? 0 : (next.getLeft() - tab.getLeft()) * positionOffset;
		indicatorLeft = tab.getLeft() + shift;
		indicatorRight = tab.getRight() + shift;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
