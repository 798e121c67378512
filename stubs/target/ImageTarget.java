// Stand-in for the image loader's view Target: only the members this project calls.
package target;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ImageTarget<Z> {
    public final View view;

    public ImageTarget(View view) {
        this.view = view;
    }

    public abstract void onResourceReady(Z resource);

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
