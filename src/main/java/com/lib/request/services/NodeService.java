/*
 * Retrofit endpoints: requestNodes appends nodeId to the base URL with a start query; download
 * fetches an absolute URL, streamed rather than buffered.
 */
package com.lib.request.services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NodeService {
    @GET("{nodeId}")
    Call<ResponseBody> requestNodes(@Path("nodeId") String nodeId, @Query("start") String start);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
