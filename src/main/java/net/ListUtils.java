package net;

import android.os.Bundle;

import com.lib.request.ServerUrl;

import common.HttpCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ListUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void request(String url, Bundle params, HttpCallback cb) {
        HttpUrl.Builder b = HttpUrl.get(ServerUrl.of(url)).newBuilder();
        if (params != null) {
            for (String k : params.keySet()) b.addQueryParameter(k, String.valueOf(params.get(k)));
        }
        CLIENT.newCall(new Request.Builder().url(b.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cb.back(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try (Response r = response) {
                    if (r.isSuccessful()) body = r.body().string();
                } catch (IOException e) {
                    body = null;
                }
                cb.back(body);
            }
        });
    }
}
