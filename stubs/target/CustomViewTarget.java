// Stand-in for the image loader's CustomViewTarget: only the members this project calls.
package target;

import android.view.View;

public abstract class CustomViewTarget<V extends View, Z> extends ImageTarget<Z> {
    public CustomViewTarget(V view) {
        super(view);
    }
}
