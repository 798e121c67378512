// Stand-in for AndroidX FragmentTransaction: only the members this project calls; commit applies the changes at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager fm;
    private final ArrayList<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager fm) { this.fm = fm; }

    public FragmentTransaction add(int containerId, Fragment f) {
        ops.add(() -> fm.attach(f, containerId));
        return this;
    }

    public int commit() {
        for (Runnable r : ops) r.run();
        ops.clear();
        return 0;
    }
}
