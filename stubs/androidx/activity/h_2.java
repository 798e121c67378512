// Stand-in for AndroidX's merged lambda runnable: only the kind this project creates (6, download progress).
package androidx.activity;

import app.imageloader.ProgressSource;

public final class h_2 implements Runnable {
    private final Object target;
    private final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ProgressSource s = (ProgressSource) target;
            if (s.responseBody.progressListener != null)
                s.responseBody.progressListener.onProgress(s.responseBody.url, s.bytesRead, s.responseBody.contentLength());
        }
    }
}
