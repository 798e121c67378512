// Stand-in for AndroidX FragmentManager: only the members this project calls.
package androidx.fragment.app;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.function.Consumer;

public class FragmentManager {
    final FragmentActivity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity activity) { this.activity = activity; }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    /**
     * Only fragments added to a nonzero container match here, whereas AndroidX also finds
     * fragments declared in layouts.
     */
    public Fragment findFragmentById(int id) {
        for (Fragment f : added) if (f.containerId == id && id != 0) return f;
        return null;
    }

    void each(Consumer<Fragment> c) { for (Fragment f : new ArrayList<>(added)) c.accept(f); }

    void attach(Fragment f, int id) {
        f.manager = this;
        f.containerId = id;
        added.add(f);
        f.onCreate(null);
        ViewGroup container = id == 0 ? null : activity.findViewById(id);
        if (f.create(container) && container != null) container.addView(f.view);
        if (activity.resumed) f.onResume();
    }

    void detach(Fragment f) {
        if (!added.remove(f)) return;
        if (f.view != null && f.view.getParent() instanceof ViewGroup) ((ViewGroup) f.view.getParent()).removeView(f.view);
        f.onDestroy();
        f.view = null;
        f.manager = null;
    }
}
