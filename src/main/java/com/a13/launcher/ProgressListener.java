package com.a13.launcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProgressListener {
    /** Download percentage by url, -1 when the length is unknown. */
    public final Map<String, Integer> progress = new ConcurrentHashMap<>();

    public void onProgress(String url, long bytesRead, long contentLength) {
        progress.put(url, contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : -1);
    }
}
