/*
 * Streams a response body into a ".part" file next to the target, then deletes the target and
 * renames the temp file over it, so a partly written file never has the final name. It then drops
 * its observer list from Request's shared pending-download map. Only on success does it call onSuc
 * on each observer, on the main thread.
 */
package com.a13.launcher.widget.custom;

import android.os.Handler;
import android.os.Looper;
import com.lib.request.Request;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Saves a download to a temp file, renames it into place, then tells every waiting callback once. */
public class DownloadSaveRunnable implements Runnable {
    private final File outFile;
    private final Response<ResponseBody> response;
    private final ArrayList<Request.DownloadCallback> observers;

    public DownloadSaveRunnable(File outFile, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> observers, Request.DownloadCallback callback) {
        this.outFile = outFile;
        this.response = response;
        this.observers = observers;
    }

    @Override
    public void run() {
        // For "/d/a.png" the temp file is "/d/a.png.part".
        File tmp = new File(outFile.getPath() + ".part");
        boolean ok = false;
        try (InputStream in = response.body().byteStream()) {
            if (outFile.getParentFile() != null) outFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(tmp)) { in.transferTo(out); }
            // File.renameTo can fail on some platforms when the target exists, so the old file
            // goes first; ok becomes true only if the rename succeeds.
            outFile.delete();
            ok = tmp.renameTo(outFile);
        } catch (Exception e) {
            tmp.delete();
        }
        HashMap<String, ArrayList<Request.DownloadCallback>> pending = Request.Companion.getPendingDownloads();
        // This runs under the map's lock and before the success check, so a failed download also
        // leaves the map.
        synchronized (pending) { pending.values().remove(observers); }
        if (!ok) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Iterating over a copy lets callbacks change observers without breaking the loop.
            for (Request.DownloadCallback cb : new ArrayList<>(observers)) cb.onSuc();
        });
    }
}
