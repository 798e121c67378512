// Stand-in for AndroidX RecyclerView: only the members this project calls; binds every item and lays them out as a list or grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1, NO_POSITION = -1;
    private Adapter<?> adapter;
    private LayoutManager layout;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private int[] px = new int[0], py = new int[0];
    private int extent;
    private float last;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(Adapter<?> a) {
        if (adapter != null) adapter.rv = null;
        adapter = a;
        holders.clear();
        if (a != null) a.rv = this;
        rebuild();
    }

    public Adapter<?> getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager lm) { layout = lm; requestLayout(); }

    public LayoutManager getLayoutManager() { return layout; }

    public void addItemDecoration(ItemDecoration d) { decorations.add(d); requestLayout(); }

    public void addOnScrollListener(OnScrollListener l) { scrollListeners.add(l); }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h.position;
        return NO_POSITION;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebuild() {
        ArrayList<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        int n = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            // Every item gets a holder and is bound at once, and onCreateViewHolder always gets
            // view type 0; AndroidX creates views only for visible items and asks the adapter for
            // view types.
            ViewHolder h = old.isEmpty() ? ((Adapter) adapter).onCreateViewHolder(this, 0) : old.remove(0);
            h.position = i;
            holders.add(h);
            ((Adapter) adapter).onBindViewHolder(h, i);
            addView(h.itemView);
        }
        requestLayout();
    }

    private boolean vertical() { return layout == null || layout.orientation == VERTICAL; }

    @Override
    protected void onMeasure(int ws, int hs) {
        boolean v = vertical();
        int span = layout == null ? 1 : Math.max(1, layout.spanCount);
        int crossIn = v ? ws : hs, mainIn = v ? hs : ws;
        int pad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mpad = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        boolean crossKnown = MeasureSpec.getMode(crossIn) != MeasureSpec.UNSPECIFIED, mainKnown = MeasureSpec.getMode(mainIn) != MeasureSpec.UNSPECIFIED;
        int cross = Math.max(0, MeasureSpec.getSize(crossIn) - pad), mainSize = Math.max(0, MeasureSpec.getSize(mainIn) - mpad);
        int n = getChildCount(), main = 0, line = 0, crossMax = 0;
        px = new int[n];
        py = new int[n];
        Rect r = new Rect(), t = new Rect();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            // Each item fills exactly one span here, whereas AndroidX lets items span several
            // columns.
            int col = i % span;
            if (col == 0) { main += line; line = 0; }
            r.setEmpty();
            for (ItemDecoration d : decorations) {
                t.setEmpty();
                d.getItemOffsets(t, c, this, state);
                r.left += t.left; r.top += t.top; r.right += t.right; r.bottom += t.bottom;
            }
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) lp;
                r.left += m.leftMargin; r.top += m.topMargin; r.right += m.rightMargin; r.bottom += m.bottomMargin;
            }
            int cellStart = cross * col / span, cell = cross * (col + 1) / span - cellStart;
            int ic = v ? r.left + r.right : r.top + r.bottom, im = v ? r.top + r.bottom : r.left + r.right;
            int cd = v ? lp.width : lp.height, md = v ? lp.height : lp.width;
            int crossSpec = getChildMeasureSpec(crossKnown ? MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED, ic, cd);
            int mainSpec = md >= 0 ? MeasureSpec.makeMeasureSpec(md, MeasureSpec.EXACTLY)
                    : md == LayoutParams.MATCH_PARENT && mainKnown ? MeasureSpec.makeMeasureSpec(Math.max(0, mainSize - im), MeasureSpec.EXACTLY)
                    : MeasureSpec.UNSPECIFIED;
            c.measure(v ? crossSpec : mainSpec, v ? mainSpec : crossSpec);
            int cm = v ? c.getMeasuredWidth() : c.getMeasuredHeight(), mm = v ? c.getMeasuredHeight() : c.getMeasuredWidth();
            int ca = cellStart + (v ? r.left : r.top), ma = main + (v ? r.top : r.left);
            px[i] = v ? ca : ma;
            py[i] = v ? ma : ca;
            line = Math.max(line, mm + im);
            crossMax = Math.max(crossMax, cellStart + cm + ic);
        }
        extent = main + line;
        setMeasuredDimension(resolveSize((v ? crossMax + pad : extent + mpad), ws), resolveSize((v ? extent + mpad : crossMax + pad), hs));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < px.length; i++) {
            View c = getChildAt(i);
            int x = getPaddingLeft() + px[i], y = getPaddingTop() + py[i];
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        boolean v = vertical();
        int view = v ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        int p = Math.max(0, Math.min(v ? y : x, extent - view));
        super.scrollTo(v ? 0 : p, v ? p : 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrolled(this, l - ol, t - ot);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) { return track(e); }

    @Override
    public boolean onTouchEvent(MotionEvent e) { track(e); return true; }

    private boolean track(MotionEvent e) {
        float p = vertical() ? e.getY() : e.getX();
        int d = (int) (last - p);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            last = p;
            dragging = false;
        } else if (e.getActionMasked() != MotionEvent.ACTION_MOVE) {
            // Lifting the finger stops the scroll at once, with no fling as in AndroidX.
            dragging = false;
        } else if (dragging || Math.abs(d) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            if (!dragging && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            dragging = true;
            scrollBy(vertical() ? 0 : d, vertical() ? d : 0);
            last -= d;
        }
        return dragging;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }

    public static class State {}

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public final int getAdapterPosition() { return position; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView rv;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Rebuilds and rebinds every item immediately, whereas AndroidX defers the work to the
         * next layout pass.
         */
        public final void notifyDataSetChanged() { if (rv != null) rv.rebuild(); }

        @SuppressWarnings("unchecked")
        public final void notifyItemChanged(int position) {
            // Rebinds the existing holder immediately, whereas AndroidX defers rebinding to the
            // next layout pass.
            if (rv != null && position >= 0 && position < rv.holders.size()) onBindViewHolder((VH) rv.holders.get(position), position);
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL, spanCount = 1;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {}
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }
}
