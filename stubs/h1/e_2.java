// Stand-in for the image loader's CustomViewTarget: only the members this project calls.
package h1;

import android.view.View;

import target.ImageTarget;

public abstract class e_2<V extends View, Z> extends ImageTarget<Z> {
    public e_2(V view) {
        super(view);
    }
}
