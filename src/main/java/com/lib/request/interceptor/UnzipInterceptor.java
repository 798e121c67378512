/*
 * Reads only the first zip entry to its end and builds a new body from those bytes with the
 * original content type; any further entries are ignored.
 */
package com.lib.request.interceptor;

import android.content.Context;
import java.io.IOException;
import java.util.zip.ZipInputStream;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An answer marked "X-Zipped: 1" holds its JSON as the first entry of a zip; others pass through. */
public class UnzipInterceptor implements Interceptor {
    public Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response r = chain.proceed(chain.request());
        // Any other X-Zipped value, or no body at all, returns the answer untouched.
        if (!"1".equals(r.header("X-Zipped")) || r.body() == null) return r;
        try (ZipInputStream zin = new ZipInputStream(r.body().byteStream())) {
            if (zin.getNextEntry() == null) throw new IOException("empty zip answer");
            byte[] json = zin.readAllBytes();
            // Content-Length is dropped because it gave the zipped size.
            return r.newBuilder().removeHeader("X-Zipped").removeHeader("Content-Length")
                    .body(ResponseBody.create(json, r.body().contentType())).build();
        }
    }
}
