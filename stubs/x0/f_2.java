// Stand-in for an image-loader bitmap transformation whose effect the callers do not show: returns the bitmap as is.
package x0;

import android.graphics.Bitmap;

import bitmap.BitmapTransform;

public final class f_2 implements BitmapTransform {
    @Override public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
