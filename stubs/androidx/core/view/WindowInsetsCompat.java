// Stand-in for AndroidX WindowInsetsCompat: only the members this project calls.
package androidx.core.view;

import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) { this.insets = insets; }

    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout c = insets.getDisplayCutout();
        return c == null ? null : new DisplayCutoutCompat(c);
    }
}
