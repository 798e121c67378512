// Stand-in for AndroidX Fragment: only the members this project calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentManager manager;
    int containerId;
    View view;

    boolean create(ViewGroup container) {
        // The view is inflated at once and onViewCreated always gets a null bundle, whereas
        // AndroidX passes saved state on recreation.
        view = onCreateView(LayoutInflater.from(manager.activity), container, null);
        if (view != null) onViewCreated(view, null);
        return view != null;
    }

    public void onCreate(Bundle savedInstanceState) {}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void onViewCreated(View view, Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public View getView() { return view; }

    public final FragmentActivity getActivity() { return manager == null ? null : manager.activity; }

    public Context getContext() { return getActivity(); }

    public final Context requireContext() {
        if (manager == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return manager.activity;
    }

    public final Resources getResources() { return requireContext().getResources(); }

    public final String getString(int resId) { return getResources().getString(resId); }
}
