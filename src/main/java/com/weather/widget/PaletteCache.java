/*
 * Process-wide synchronized cache keyed weakly by bitmap, so an entry can be dropped once its
 * bitmap is otherwise unreachable; a miss generates the palette synchronously, and null gives
 * null.
 */
package com.weather.widget;

import android.graphics.Bitmap;
import androidx.palette.graphics.Palette;
import java.util.WeakHashMap;

public final class PaletteCache {
    private static final PaletteCache INSTANCE = new PaletteCache();
    private final WeakHashMap<Bitmap, Palette> cache = new WeakHashMap<>();

    public static PaletteCache getInstance() {
        return INSTANCE;
    }

    public synchronized Palette getPalette(Bitmap bitmap) {
        if (bitmap == null) return null;
        Palette p = cache.get(bitmap);
        if (p == null) cache.put(bitmap, p = Palette.from(bitmap).generate());
        return p;
    }
}
