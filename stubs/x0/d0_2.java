// Stand-in for an image-loader bitmap transformation with one int whose effect the callers do not show: returns the bitmap as is.
package x0;

import android.graphics.Bitmap;

import bitmap.BitmapTransform;

public final class d0_2 implements BitmapTransform {
    public final int value;

    public d0_2(int value) {
        this.value = value;
    }

    @Override public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
