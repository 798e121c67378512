// Stand-in for AndroidX DrawableCompat: only the members this project calls.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {
    public static Drawable wrap(Drawable drawable) { return drawable; }

    public static void setTint(Drawable drawable, int tint) { drawable.setTint(tint); }
}
