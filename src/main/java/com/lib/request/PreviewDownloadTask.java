/*
 * execute() blocks, so this belongs on a worker thread. It downloads from the ServerUrl.of form of
 * url and extracts into fileDir. It then claims this url's waiting views from the shared pending
 * map and rebinds each still-matching ImageView on the main thread.
 */
package com.lib.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.welrovan.android13.R;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/** Downloads a preview zip, unzips it and shows it on every view waiting for that URL. */
public class PreviewDownloadTask implements Runnable {
    private final Context context;
    private final File fileDir;
    private final String url;

    public PreviewDownloadTask(Context context, File fileDir, String url) {
        this.context = context;
        this.fileDir = fileDir;
        this.url = url;
    }

    @Override
    public void run() {
        boolean ok = false;
        try (okhttp3.Response r = Request.Companion.createClient(context)
                .newCall(new okhttp3.Request.Builder().url(ServerUrl.of(url)).build()).execute()) {
            if (r.isSuccessful() && r.body() != null) {
                PrefUtils.unzip(r.body().byteStream(), fileDir);
                // ok becomes true only after the whole zip is extracted; a non-success answer
                // leaves fileDir as it was.
                ok = true;
            }
        } catch (Exception e) {
            // Any failure, including a rejected zip entry, wipes the partly filled fileDir.
            PrefUtils.deleteFile(fileDir);
        }
        HashMap<String, ArrayList<WeakReference<View>>> pending = Request.Companion.getPendingPreviews();
        ArrayList<WeakReference<View>> views;
        // Removing under the map's own lock gives each waiting list to one task only; the list is
        // dropped even when the download failed.
        synchronized (pending) { views = pending.remove(url); }
        if (!ok || views == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (WeakReference<View> ref : views) {
                View v = ref.get();
                // Skips cleared references, non-image views and views since bound to another
                // preview URL.
                if (!(v instanceof ImageView) || !url.equals(v.getTag(R.id.preview_tag_id))) continue;
                // For a path tag /p/clock.svg the base name is clock; the first extension found in
                // fileDir triggers setPreview once.
                String name = new File((String) v.getTag(R.id.preview_tag_file_path)).getName().replaceAll("\\.svg$", "");
                for (String ext : new String[]{".png", ".9.png", ".jpg", ".jpeg", ".svg"}) {
                    if (new File(fileDir, name + ext).exists()) {
                        Request.Companion.setPreview(context, (ImageView) v, name, url);
                        break;
                    }
                }
            }
        });
    }
}
