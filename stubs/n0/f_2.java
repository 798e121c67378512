// Stand-in for the image loader's MultiTransformation: applies each transformation in turn.
package n0;

import android.graphics.Bitmap;

import bitmap.BitmapTransform;

public final class f_2 implements BitmapTransform {
    private final BitmapTransform[] transforms;

    public f_2(BitmapTransform... transforms) {
        this.transforms = transforms;
    }

    @Override public Bitmap transform(Bitmap bitmap) {
        for (BitmapTransform t : transforms) bitmap = t.transform(bitmap);
        return bitmap;
    }
}
