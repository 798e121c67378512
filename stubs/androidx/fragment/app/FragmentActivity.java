// Stand-in for AndroidX FragmentActivity: only the members this project calls.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    final FragmentManager fragments = new FragmentManager(this);
    boolean resumed;

    public FragmentManager getSupportFragmentManager() { return fragments; }

    /**
     * Fragments get no onStart or onStop here, unlike AndroidX.
     */
    @Override protected void onResume() { super.onResume(); resumed = true; fragments.each(Fragment::onResume); }

    @Override protected void onPause() { resumed = false; fragments.each(Fragment::onPause); super.onPause(); }

    @Override protected void onDestroy() { fragments.each(fragments::detach); super.onDestroy(); }
}
