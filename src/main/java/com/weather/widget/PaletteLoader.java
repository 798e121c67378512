package com.weather.widget;

import android.os.Handler;
import android.os.Looper;
import androidx.palette.graphics.Palette;
import app.runnables.UiRunnable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Gets the clock's palette on the UI thread and waits for it; call from a worker thread. */
public class PaletteLoader {
    public final LiuDigtalClock clock;

    public PaletteLoader(LiuDigtalClock clock) {
        this.clock = clock;
    }

    public Palette load() throws InterruptedException {
        Palette[] slot = new Palette[1];
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new UiRunnable(7, new UiRunnable(4, this, slot), latch));
        latch.await(5, TimeUnit.SECONDS);
        return slot[0];
    }
}
