package net;

import android.os.Bundle;

import common.HttpCallback;

import okhttp3.HttpUrl;

public final class ListUtils {

    /** GETs url with the Bundle's values as query parameters on a background thread; cb gets the body, or null on failure. */
    public static void request(String url, Bundle params, HttpCallback cb) {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (String k : params.keySet()) b.addQueryParameter(k, String.valueOf(params.get(k)));
        }
        new Thread(() -> cb.back(tools.ListUtils.fetch(b.build().toString()))).start();
    }
}
