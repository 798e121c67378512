// Stand-in for AndroidX DisplayCutoutCompat: only the members this project calls.
package androidx.core.view;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    private final DisplayCutout cutout;

    DisplayCutoutCompat(DisplayCutout cutout) { this.cutout = cutout; }

    public int getSafeInsetTop() { return cutout.getSafeInsetTop(); }
}
