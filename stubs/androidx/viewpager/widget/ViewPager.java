// Stand-in for AndroidX ViewPager: only the members this project calls; shows its adapter's pages side by side, one per screen.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;

public class ViewPager extends ViewGroup {
    private PagerAdapter adapter;
    private final ArrayList<Object> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener single;
    private int current;
    private float lastX, downX;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(PagerAdapter a) {
        if (adapter != null) for (int i = 0; i < items.size(); i++) adapter.destroyItem(this, i, items.get(i));
        items.clear();
        adapter = a;
        current = 0;
        // Every page is instantiated at once, whereas AndroidX by default keeps only the current
        // page and one on each side.
        for (int i = 0; a != null && i < a.getCount(); i++) items.add(a.instantiateItem(this, i));
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (items.isEmpty()) return;
        item = Math.max(0, Math.min(item, items.size() - 1));
        boolean changed = item != current;
        current = item;
        if (changed) for (OnPageChangeListener l : all()) l.onPageSelected(item);
        // Jumps straight to the page, whereas AndroidX animates the change once the pager has been
        // laid out.
        scrollTo(item * getWidth(), 0);
    }

    public void setOnPageChangeListener(OnPageChangeListener l) { single = l; }

    public void addOnPageChangeListener(OnPageChangeListener l) { listeners.add(l); }

    private ArrayList<OnPageChangeListener> all() {
        ArrayList<OnPageChangeListener> a = new ArrayList<>();
        if (single != null) a.add(single);
        a.addAll(listeners);
        return a;
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        setMeasuredDimension(getDefaultSize(0, ws), getDefaultSize(0, hs));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            for (int p = 0; p < items.size(); p++) {
                if (!adapter.isViewFromObject(c, items.get(p))) continue;
                int x = p * w + getPaddingLeft();
                c.layout(x, getPaddingTop(), x + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
            }
        }
        if (!dragging) scrollTo(current * w, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        int w = getWidth();
        if (w <= 0) return;
        for (OnPageChangeListener li : all()) li.onPageScrolled(l / w, (l % w) / (float) w, l % w);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) { return track(e); }

    @Override
    public boolean onTouchEvent(MotionEvent e) { track(e); return true; }

    private boolean track(MotionEvent e) {
        float x = e.getX();
        int w = getWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) scrollTo(Math.max(0, Math.min((items.size() - 1) * w, getScrollX() + (int) (lastX - x))), 0);
                lastX = x;
                break;
            default:
                if (dragging && w > 0) {
                    dragging = false;
                    int off = getScrollX() - current * w;
                    setCurrentItem(Math.abs(off) > w / 4 ? current + Integer.signum(off) : current);
                }
        }
        return dragging;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        /**
         * Never called by this stub, unlike AndroidX, which reports idle, dragging and settling
         * states.
         */
        void onPageScrollStateChanged(int state);
    }
}
