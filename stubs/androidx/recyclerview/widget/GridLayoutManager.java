// Stand-in for AndroidX GridLayoutManager: only the members this project calls.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }

    /**
     * reverseLayout is ignored here, unlike AndroidX.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.spanCount = spanCount;
    }
}
