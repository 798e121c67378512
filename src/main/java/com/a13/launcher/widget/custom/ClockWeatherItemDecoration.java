package com.a13.launcher.widget.custom;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/** Even gaps around the cells of the 2-column style grid, with extra space under the last row. */
public class ClockWeatherItemDecoration extends RecyclerView.ItemDecoration {
    private final ArrayList<?> data;

    public ClockWeatherItemDecoration(ArrayList<?> data) {
        this.data = data;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) (8 * view.getResources().getDisplayMetrics().density);
        int pos = parent.getChildAdapterPosition(view);
        boolean lastRow = pos >= 0 && pos / 2 == (data.size() - 1) / 2;
        outRect.set(gap, pos < 2 ? gap : 0, gap, lastRow ? 2 * gap : gap);
    }
}
