/*
 * Shows a bitmap through transformMatrix, first scaled to fill the view and centred, then moved by
 * one-finger drags and scaled through ZoomScaleListener. onTransformed runs after each fit and
 * each finger lift, so its owner can read the current matrix.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.themestore.ZoomScaleListener;

public class TransformSetImageView extends ImageView {
	public final Matrix transformMatrix = new Matrix();
	public Runnable onTransformed;
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;
	private Bitmap bitmap;

	public TransformSetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
	}

	public void setBitmap(Bitmap b) {
		bitmap = b;
		setImageBitmap(b);
		fit();
	}

	private void fit() {
		// Before a bitmap or a size exists there is nothing to fit; onSizeChanged calls again once
		// the size is known.
		if (bitmap == null || getWidth() == 0) return;
		// The larger ratio makes the image cover the view: a 2000 by 2000 bitmap in a 1080 by 1920
		// view scales by 0.96 and shifts left 420 to centre.
		float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
		transformMatrix.setScale(scale, scale);
		transformMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
		setImageMatrix(transformMatrix);
		if (onTransformed != null) onTransformed.run();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN -> {
				lastX = event.getX();
				lastY = event.getY();
			}
			case MotionEvent.ACTION_MOVE -> {
				// Panning pauses during a scale gesture or with several fingers down, but the last
				// position still updates, so the next drag starts without a jump.
				if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
					transformMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					setImageMatrix(transformMatrix);
				}
				lastX = event.getX();
				lastY = event.getY();
			}
			case MotionEvent.ACTION_UP -> {
				if (onTransformed != null) onTransformed.run();
			}
		}
		return true;
	}
}
