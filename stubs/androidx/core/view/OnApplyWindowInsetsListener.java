// Stand-in for AndroidX OnApplyWindowInsetsListener: only the members this project calls.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
