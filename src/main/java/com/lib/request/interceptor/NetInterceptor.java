package com.lib.request.interceptor;

import android.content.Context;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Lets the disk cache keep network answers that carry no cache headers. */
public class NetInterceptor implements Interceptor {
    public Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response r = chain.proceed(chain.request());
        if (r.header("Cache-Control") != null) return r;
        return r.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=60").build();
    }
}
