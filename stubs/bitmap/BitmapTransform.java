// Stand-in for the image loader's Transformation<Bitmap>: only the members this project calls.
package bitmap;

import android.graphics.Bitmap;

public interface BitmapTransform {
    Bitmap transform(Bitmap bitmap);
}
