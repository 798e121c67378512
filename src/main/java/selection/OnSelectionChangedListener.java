package selection;

import android.graphics.Bitmap;

/**
 * Holds one public, mutable Bitmap and has no behaviour.
 */
public class OnSelectionChangedListener {
    public Bitmap bitmap;
}
