// Stand-in for the image loader's MultiTransformation: applies each transformation in turn.
package bitmap;

import android.graphics.Bitmap;

public final class MultiTransformation implements BitmapTransform {
    private final BitmapTransform[] transforms;

    public MultiTransformation(BitmapTransform... transforms) {
        this.transforms = transforms;
    }

    @Override public Bitmap transform(Bitmap bitmap) {
        for (BitmapTransform t : transforms) bitmap = t.transform(bitmap);
        return bitmap;
    }
}
