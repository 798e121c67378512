package com.lib.request.interceptor;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Plain answers pass through; an answer marked "X-Encrypted" cannot be read here and fails the call. */
public class DecryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response r = chain.proceed(chain.request());
        if (r.header("X-Encrypted") != null) {
            r.close();
            throw new IOException("encrypted answer not supported");
        }
        return r;
    }
}
