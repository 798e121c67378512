// Stand-in for the image loader's RequestBuilder: decodes a file, resource, Uri or URL (fetched in the background) into its target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import bitmap.BitmapTransform;
import model.ImageModel;
import request.BaseImageOptions;
import request.RequestCallback;
import target.ImageTarget;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder extends BaseImageOptions {
    private static final Map<View, RequestBuilder> current = Collections.synchronizedMap(new WeakHashMap<>());
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class transcodeClass;
    public final Context context;
    public Object model;
    public boolean isModelSet;
    public RequestCallback listener;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (requestManager.requestOptions != null) super.mergeWith(requestManager.requestOptions);
    }

    public RequestBuilder listener(RequestCallback callback) {
        listener = callback;
        return this;
    }

    public RequestBuilder apply(BaseImageOptions options) {
        return (RequestBuilder) super.mergeWith(options);
    }

    public RequestBuilder copy() {
        return (RequestBuilder) super.cloneInternal();
    }

    public RequestBuilder load(Uri uri) {
        return setModel(uri);
    }

    public RequestBuilder load(File file) {
        return setModel(file);
    }

    public RequestBuilder load(Integer resId) {
        return setModel(resId);
    }

    public RequestBuilder load(String url) {
        return setModel(url);
    }

    public RequestBuilder load(ImageModel imageModel) {
        return setModel(imageModel);
    }

    private RequestBuilder setModel(Object m) {
        model = m;
        isModelSet = true;
        return this;
    }

    /**
     * Unlike Glide, no center-crop or fit-center transform is added from the view's scale type.
     */
    public ImageTarget into(ImageView imageView) {
        return into(new ImageTarget<Object>(imageView) {
            @Override public void onResourceReady(Object resource) {
                if (resource instanceof Bitmap) imageView.setImageBitmap((Bitmap) resource);
                else imageView.setImageDrawable((Drawable) resource);
            }
            @Override public void onLoadStarted(Drawable placeholder) {
                if (placeholder != null) imageView.setImageDrawable(placeholder);
            }
            @Override public void onLoadFailed(Drawable error) {
                if (error != null) imageView.setImageDrawable(error);
            }
        });
    }

    public ImageTarget into(ImageTarget target) {
        current.put(target.view, this);
        target.onLoadStarted(placeholderId != 0 ? context.getDrawable(placeholderId) : placeholder);
        String url = model instanceof String || model instanceof Uri ? model.toString() : "";
        if (url.startsWith("http://") || url.startsWith("https://")) {
            glide.executor.execute(() -> {
                Drawable d = null;
                try {
                    File file = glide.fetch(url);
                    if (file != null) d = finish(BitmapFactory.decodeFile(file.getPath()));
                } catch (Exception ignored) {
                }
                Drawable result = d;
                glide.main.post(() -> deliver(target, result, true));
            });
        } else {
            // Local models decode right here on the calling thread, where Glide decodes on a
            // background thread and delivers later.
            deliver(target, decode(), false);
        }
        return target;
    }

    private Drawable decode() {
        try {
            if (model instanceof Integer) {
                Drawable d = context.getDrawable((Integer) model);
                return d instanceof BitmapDrawable ? finish(((BitmapDrawable) d).getBitmap()) : d;
            }
            if (model instanceof File || model instanceof String) return finish(BitmapFactory.decodeFile(model.toString()));
            if (model instanceof Uri) {
                try (InputStream in = context.getContentResolver().openInputStream((Uri) model)) {
                    return finish(BitmapFactory.decodeStream(in));
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private Drawable finish(Bitmap bitmap) {
        if (bitmap == null) return null;
        // createScaledBitmap stretches to exactly width by height after a full decode, while Glide
        // downsamples during decoding and keeps the aspect ratio.
        if (width > 0 && height > 0) bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        for (BitmapTransform t : transforms) bitmap = t.transform(bitmap);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private void deliver(ImageTarget target, Drawable d, boolean remote) {
        if (current.get(target.view) != this) return;
        current.remove(target.view);
        if (d == null) {
            if (remote) requestManager.pending.add(() -> into(target));
            target.onLoadFailed(errorDrawable);
        } else if (transcodeClass == Bitmap.class && d instanceof BitmapDrawable) {
            target.onResourceReady(((BitmapDrawable) d).getBitmap());
        } else {
            target.onResourceReady(d);
        }
    }
}
