// Stand-in for the image loader's BitmapPool: only the members this project calls.
package pool;

import android.graphics.Bitmap;

public interface Transformation {
    void put(Bitmap bitmap);
}
