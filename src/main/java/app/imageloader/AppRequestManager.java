/*
 * Request manager that hands out ImageRequestBuilder instances and stores its options as
 * AppRequestOptions. as(Class) is the one place a builder is created. The asBitmap, asDrawable and
 * load overrides only narrow the inherited result by casting it.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import lifecycle.ApplicationLifecycle;
import lifecycle.RequestManagerTreeNode;
import request.ImageOptions;

public final class AppRequestManager extends RequestManager {
	/**
	 * Passes this manager's glide and context to each new builder, so every request type made
	 * through as(Class) is an ImageRequestBuilder.
	 */
	@Override
	public final RequestBuilder as(Class clazz) {
		return new ImageRequestBuilder(glide, this, clazz, context);
	}
	/**
	 * The cast expects the inherited asBitmap to return the builder made by as(Class); a builder
	 * of another class throws ClassCastException, and the load overrides below rely on the same
	 * expectation.
	 */
	@Override
	public final RequestBuilder asBitmap() {
		return (ImageRequestBuilder) super.asBitmap();
	}
	@Override
	public final RequestBuilder asDrawable() {
		return (ImageRequestBuilder) as(Drawable.class);
	}
	@Override
	public final RequestBuilder load(Uri uri) {
		return (ImageRequestBuilder) super.load(uri);
	}
	@Override
	public final RequestBuilder load(File file) {
		return (ImageRequestBuilder) super.load(file);
	}
	@Override
	public final RequestBuilder load(Integer integer) {
		return (ImageRequestBuilder) super.load(integer);
	}
	@Override
	public final RequestBuilder load(String string) {
		return (ImageRequestBuilder) super.load(string);
	}

	/**
	 * Options that are not already AppRequestOptions are merged into a fresh instance first, so
	 * the stored options always have this subclass type or the cast inside applyOptions throws.
	 */
	@Override
	public final void setRequestOptions(ImageOptions options) {
		if (!(options instanceof AppRequestOptions)) {
			options = new AppRequestOptions().applyOptions(options);
		}
		super.setRequestOptions(options);
	}

	public AppRequestManager(Glide glide, ApplicationLifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}
}
