/*
 * Retrofit callback that appends the fresh answer's nodes onto the cached file's nodes when that
 * file parses. It deserializes the result with the given type, saves it and stores its node count.
 * Only then does it call onUpgrade, onResult or onFail.
 */
package com.lib.request;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/** Appends the server's nodes (those after the stored length) to the cache and hands the whole list on. */
public class ReqDataCallback implements retrofit2.Callback<ResponseBody> {
    private final Type type;
    private final Context context;
    private final String fileName;
    private final Request.Callback<Object> request;

    public ReqDataCallback(Type type, Context context, String fileName, Request.Callback<Object> request) {
        this.type = type;
        this.context = context;
        this.fileName = fileName;
        this.request = request;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Error codes and empty bodies reach onFail through the shared catch below.
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
            JsonObject fresh = JsonParser.parseString(response.body().string()).getAsJsonObject();
            File file = new File(new File(context.getExternalFilesDir(null), "res"), fileName);
            JsonObject merged = fresh;
            boolean cached = false;
            String old = file.exists() ? PrefUtils.readFile(file) : "";
            if (!old.isEmpty()) {
                try {
                    merged = JsonParser.parseString(old).getAsJsonObject();
                    // Example: 10 cached nodes plus 5 fresh ones give 15, saved, counted and
                    // passed to onUpgrade.
                    merged.getAsJsonArray("nodes").addAll(fresh.getAsJsonArray("nodes"));
                    cached = true;
                } catch (RuntimeException e) {
                    // A corrupt cache or a missing nodes array discards the merge and continues
                    // with the fresh object alone, as if nothing were cached.
                    merged = fresh;
                }
            }
            JsonResult<Object> result = new Gson().fromJson(merged, type);
            if (result == null || result.nodes == null) throw new IOException("no nodes");
            // Written only after Gson mapping succeeds, so an answer it cannot map leaves the
            // cache file unchanged.
            PrefUtils.writeFile(file, merged.toString());
            context.getSharedPreferences(PrefUtils.PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(fileName + PrefUtils.LENGTH_SUFFIX, result.nodes.size()).apply();
            if (cached) request.onUpgrade(result.nodes);
            else request.onResult(result.nodes);
        } catch (Exception e) {
            // Exceptions thrown by onUpgrade or onResult themselves also end up here and trigger
            // onFail.
            request.onFail(e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        request.onFail(t);
    }
}
