/*
 * Request builder that records what to load and keeps fluent chains typed as ImageRequestBuilder;
 * AppRequestManager.as(Class) is where it is created. The Uri, File, String and ImageModel loads
 * store the model and set isModelSet themselves. The resource-id load and the option setters defer
 * to the inherited code and cast its result. Merging is routed to apply and every clone to copy,
 * so one inherited path handles each.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import bitmap.BitmapTransform;
import bitmap.DownsampleMode;
import engine.SizeChecker;
import load.EncoderOptions;
import load.OptionKey;
import model.ImageModel;
import request.BaseImageOptions;
import request.RequestCallback;

public final class ImageRequestBuilder extends RequestBuilder {
	/**
	 * Passes true to applyTransform and casts the result, which must be an ImageRequestBuilder.
	 */
	@Override public final BaseImageOptions withTransition(BitmapTransform transform) {
		return (ImageRequestBuilder) applyTransform(transform, true);
	}
	@Override public final BaseImageOptions freeze() {
		return (ImageRequestBuilder) super.freeze();
	}
	/**
	 * Discards the inherited result and returns this builder, so the chain stays on this type
	 * without a cast.
	 */
	@Override public final RequestBuilder listener(RequestCallback callback) {
		super.listener(callback);
		return this;
	}
	/**
	 * Casts the inherited result; an object of another class would throw ClassCastException.
	 */
	@Override public final RequestBuilder apply(BaseImageOptions options) {
		return (ImageRequestBuilder) super.apply(options);
	}
	@Override public final RequestBuilder copy() {
		return (ImageRequestBuilder) super.copy();
	}
	/**
	 * Sets the model in place and returns this without copying, so a builder given two loads keeps
	 * only the last model.
	 */
	@Override public final RequestBuilder load(Uri uri) {
		model = uri;
		isModelSet = true;
		return this;
	}
	@Override public final RequestBuilder load(File file) {
		model = file;
		isModelSet = true;
		return this;
	}
	/**
	 * Unlike the other loads, a resource id goes through the inherited load, so its handling of
	 * resource ids applies here.
	 */
	@Override public final RequestBuilder load(Integer resId) {
		return (ImageRequestBuilder) super.load(resId);
	}
	@Override public final RequestBuilder load(String url) {
		model = url;
		isModelSet = true;
		return this;
	}
	/**
	 * Same in-place model assignment as the Uri, File and String loads.
	 */
	@Override public final RequestBuilder load(ImageModel imageModel) {
		model = imageModel;
		isModelSet = true;
		return this;
	}
	@Override public final BaseImageOptions mergeWith(BaseImageOptions options) {
		// Routed to apply, so merging here and through apply applies options the same way.
		return (ImageRequestBuilder) super.apply(options);
	}
	@Override public final Object clone() {
		// clone and cloneInternal both go through copy.
		return (ImageRequestBuilder) super.copy();
	}
	@Override public final BaseImageOptions applyDefaultOptions() {
		return (ImageRequestBuilder) super.applyDefaultOptions();
	}
	@Override public final BaseImageOptions cloneInternal() {
		return (ImageRequestBuilder) super.copy();
	}
	@Override public final BaseImageOptions setResourceClass(Class clazz) {
		return (ImageRequestBuilder) super.setResourceClass(clazz);
	}
	@Override public final BaseImageOptions setDecodeOption(SizeChecker sizeChecker) {
		return (ImageRequestBuilder) super.setDecodeOption(sizeChecker);
	}
	/**
	 * Stored under DownsampleMode.KEY through this class's setOption, which casts the result.
	 */
	@Override public final BaseImageOptions setDownsample(DownsampleMode strategy) {
		return (ImageRequestBuilder) setOption(DownsampleMode.KEY, strategy);
	}
	@Override public final BaseImageOptions dontAnimate() {
		return (ImageRequestBuilder) super.dontAnimate();
	}
	@Override public final BaseImageOptions dontTransform() {
		return (ImageRequestBuilder) super.dontTransform();
	}
	@Override public final BaseImageOptions optionalCenterCrop() {
		return (ImageRequestBuilder) super.optionalCenterCrop();
	}
	@Override public final BaseImageOptions centerInside() {
		return (ImageRequestBuilder) super.centerInside();
	}
	@Override public final BaseImageOptions setSize(int width, int height) {
		return (ImageRequestBuilder) super.setSize(width, height);
	}
	@Override public final BaseImageOptions setPlaceholder(int resId) {
		return (ImageRequestBuilder) super.setPlaceholder(resId);
	}
	@Override public final BaseImageOptions setPlaceholderDrawable(Drawable drawable) {
		return (ImageRequestBuilder) super.setPlaceholderDrawable(drawable);
	}
	@Override public final BaseImageOptions setPriority(Priority priority) {
		return (ImageRequestBuilder) super.setPriority(priority);
	}
	@Override public final BaseImageOptions setOption(OptionKey option, Object value) {
		return (ImageRequestBuilder) super.setOption(option, value);
	}
	@Override public final BaseImageOptions setDiskStrategy(EncoderOptions strategy) {
		return (ImageRequestBuilder) super.setDiskStrategy(strategy);
	}
	@Override public final BaseImageOptions disableMemoryCache() {
		return (ImageRequestBuilder) super.disableMemoryCache();
	}

	public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class transcode, Context context) {
		super(glide, requestManager, transcode, context);
	}
}
