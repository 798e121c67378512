/*
 * Options subclass whose overrides keep fluent chains typed as AppRequestOptions. Nearly every
 * call defers to the inherited logic and casts the result, so a chain such as setSize(100,
 * 100).centerInside() stays on this class. AppRequestManager calls applyOptions to turn a plain
 * ImageOptions into this type by merging it into a new instance. The casts expect the inherited
 * methods to return this object or another instance of this class; anything else throws
 * ClassCastException.
 */
package app.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import bitmap.BitmapTransform;
import bitmap.DownsampleMode;
import engine.SizeChecker;
import load.EncoderOptions;
import load.OptionKey;
import request.BaseImageOptions;
import request.ImageOptions;

public final class AppRequestOptions extends ImageOptions {
	/**
	 * Passes true as the second applyTransform argument and casts the result, which must be an
	 * AppRequestOptions.
	 */
	@Override public final BaseImageOptions withTransition(BitmapTransform transform) {
		return (AppRequestOptions) applyTransform(transform, true);
	}
	@Override public final BaseImageOptions freeze() {
		return (AppRequestOptions) super.freeze();
	}
	/**
	 * Merges the given options into this instance; called on a new AppRequestOptions it converts
	 * plain options into this class.
	 */
	public final AppRequestOptions applyOptions(ImageOptions options) {
		return (AppRequestOptions) super.mergeWith(options);
	}
	@Override public final BaseImageOptions mergeWith(BaseImageOptions options) {
		return (AppRequestOptions) super.mergeWith(options);
	}
	@Override public final BaseImageOptions autoClone() {
		return (AppRequestOptions) super.autoClone();
	}
	/**
	 * Routes to the inherited cloneInternal rather than Object.clone, so clone and cloneInternal
	 * give the same kind of copy.
	 */
	@Override public final Object clone() {
		return (AppRequestOptions) super.cloneInternal();
	}
	@Override public final BaseImageOptions cloneInternal() {
		return (AppRequestOptions) super.cloneInternal();
	}
	@Override public final BaseImageOptions setResourceClass(Class clazz) {
		return (AppRequestOptions) super.setResourceClass(clazz);
	}
	@Override public final BaseImageOptions setDecodeOption(SizeChecker sizeChecker) {
		return (AppRequestOptions) super.setDecodeOption(sizeChecker);
	}
	/**
	 * Stored as a plain option under DownsampleMode.KEY, going through this class's setOption
	 * override and its cast.
	 */
	@Override public final BaseImageOptions setDownsample(DownsampleMode strategy) {
		return (AppRequestOptions) setOption(DownsampleMode.KEY, strategy);
	}
	@Override public final BaseImageOptions dontAnimate() {
		return (AppRequestOptions) super.dontAnimate();
	}
	/**
	 * Sets the lock flag directly and returns this, instead of deferring to the inherited
	 * lockOptions.
	 */
	@Override public final BaseImageOptions lockOptions() {
		isLocked = true;
		return this;
	}
	@Override public final BaseImageOptions dontTransform() {
		return (AppRequestOptions) super.dontTransform();
	}
	@Override public final BaseImageOptions optionalCenterCrop() {
		return (AppRequestOptions) super.optionalCenterCrop();
	}
	@Override public final BaseImageOptions centerInside() {
		return (AppRequestOptions) super.centerInside();
	}
	@Override public final BaseImageOptions setSize(int width, int height) {
		return (AppRequestOptions) super.setSize(width, height);
	}
	@Override public final BaseImageOptions setPlaceholder(int resId) {
		return (AppRequestOptions) super.setPlaceholder(resId);
	}
	@Override public final BaseImageOptions setPlaceholderDrawable(Drawable drawable) {
		return (AppRequestOptions) super.setPlaceholderDrawable(drawable);
	}
	@Override public final BaseImageOptions setPriority(Priority priority) {
		return (AppRequestOptions) super.setPriority(priority);
	}
	@Override public final BaseImageOptions setOption(OptionKey option, Object value) {
		return (AppRequestOptions) super.setOption(option, value);
	}
	@Override public final BaseImageOptions setDiskStrategy(EncoderOptions strategy) {
		return (AppRequestOptions) super.setDiskStrategy(strategy);
	}
	@Override public final BaseImageOptions disableMemoryCache() {
		return (AppRequestOptions) super.disableMemoryCache();
	}
}
