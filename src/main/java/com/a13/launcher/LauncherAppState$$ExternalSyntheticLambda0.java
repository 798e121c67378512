package com.a13.launcher;

import app.imageloader.SharedRegistry;

public final class LauncherAppState$$ExternalSyntheticLambda0 {
    public void onProgress(String url, long bytesRead, long contentLength) {
        SharedRegistry.cache.put(url, contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : -1);
    }
}
