// Stand-in for the image loader's BitmapPool: only the members this project calls.
package pool;

import android.graphics.Bitmap;

public interface BitmapPool {
    void put(Bitmap bitmap);
}
