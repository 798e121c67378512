// Stand-in for the image loader's RequestManager: only the members this project calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import app.search.task.DelayedTask;
import connectivity.NetworkMonitor;
import connectivity.PendingRequests;
import lifecycle.ApplicationLifecycle;
import lifecycle.RequestManagerTreeNode;
import request.ImageOptions;

import java.io.File;

public class RequestManager {
    public final Glide glide;
    public final Context context;
    public final ApplicationLifecycle lifecycle;
    public final RequestManagerTreeNode treeNode;
    public final PendingRequests pending = new PendingRequests();
    public final NetworkMonitor monitor;
    public ImageOptions requestOptions;

    public RequestManager(Glide glide, ApplicationLifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.context = context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addListener(this);
        } else {
            glide.main.post(new DelayedTask(this, 2));
        }
        monitor = new NetworkMonitor(context, new RequestManagerConnectivityListener(this, pending));
        lifecycle.addListener(monitor);
        // Registers at once, while Glide's connectivity monitor registers only when the lifecycle
        // starts.
        monitor.register();
        setRequestOptions(new ImageOptions());
    }

    public RequestBuilder as(Class clazz) {
        return new RequestBuilder(glide, this, clazz, context);
    }

    public RequestBuilder asBitmap() {
        return as(Bitmap.class);
    }

    public RequestBuilder asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder load(File file) {
        return asDrawable().load(file);
    }

    public RequestBuilder load(Integer resId) {
        return asDrawable().load(resId);
    }

    public RequestBuilder load(String url) {
        return asDrawable().load(url);
    }

    public void setRequestOptions(ImageOptions options) {
        // Keeps the given object itself, where Glide keeps an auto-cloning copy.
        requestOptions = options;
    }
}
