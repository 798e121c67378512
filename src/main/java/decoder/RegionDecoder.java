/*
 * Decodes one rectangular area of an image with the given options, and reports the full image's
 * width and height.
 */
package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);
    int getHeight();
    int getWidth();
}
