/*
 * With a context whose connectivity service reports no connected network, the request is rewritten
 * to FORCE_CACHE; otherwise it goes out unchanged.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.io.IOException;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Without a network the answer comes from the disk cache. */
public class NoNetInterceptor implements Interceptor {
    public Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null context or service skips the check; under FORCE_CACHE OkHttp answers 504 when
        // nothing usable is cached.
        if (cm != null && (info == null || !info.isConnected()))
            req = req.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        return chain.proceed(req);
    }
}
