// Stand-in for the image loader's Glide: one shared request manager, a background executor and a URL fetch with OkHttp.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.imageloader.ProgressResponseBody;
import app.imageloader.SharedRegistry;
import app.search.SearchWidget;
import app.search.task.BackgroundTask;
import app.search.task.CallbackAdapter;
import cache.DiskCache;
import com.a13.launcher.ProgressListener;
import com.lib.request.ServerUrl;
import diskcache.DiskCacheDirectory;
import lifecycle.ApplicationLifecycle;
import lifecycle.RequestManagerTreeNode;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import request.RequestManagerFactory;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    public static RequestManagerFactory factory = new SearchWidget();
    private static Glide glide;
    public final Context context;
    public final Handler main = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    public final DiskCache diskCache;
    public RequestManager manager;

    Glide(Context context) {
        this.context = context;
        DiskCacheDirectory dir = (DiskCacheDirectory) new CallbackAdapter(context, 0).target;
        // 50L << 20 is 50 MiB, while Glide's default disk cache holds 250 MiB.
        diskCache = new DiskCache(dir.getDirectory(), 50L << 20);
    }

    public static synchronized RequestManager with(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Glide picks a request manager per activity or fragment lifecycle; here all callers share
        // one manager tied to the application context.
        if (glide == null || glide.context != app) glide = new Glide(app);
        if (glide.manager == null) {
            glide.manager = factory.build(glide, new ApplicationLifecycle(), new RequestManagerTreeNode(), glide.context);
        }
        return glide.manager;
    }

    static synchronized OkHttpClient client() {
        if (SharedRegistry.client == null) {
            SharedRegistry.client = new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                ProgressResponseBody body = new ProgressResponseBody();
                body.url = response.request().url().toString();
                body.delegate = response.body();
                Object listener = SharedRegistry.listeners.get(body.url);
                body.progressListener = (ProgressListener) (listener != null ? listener : SharedRegistry.listener);
                return response.newBuilder().body(body).build();
            }).build();
        }
        return SharedRegistry.client;
    }

    /** The file holding the bytes of url, from the disk cache or fetched now; null when the fetch fails. */
    File fetch(String url) throws Exception {
        String key = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(url.getBytes("UTF-8"))).toString(16);
        File file = diskCache.get(key);
        if (file != null) return file;
        okhttp3.Request request = new okhttp3.Request.Builder().url(ServerUrl.of(url)).build();
        // A blocking OkHttp call, where Glide by default fetches with its own HttpURLConnection
        // fetcher.
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful()) return null;
            file = diskCache.put(key, response.body().bytes());
        }
        executor.execute(new BackgroundTask(diskCache, 7));
        return file;
    }
}
