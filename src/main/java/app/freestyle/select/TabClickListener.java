/*
 * A TaskCallback that, for kind 4 only, casts target to ThemeTabActivity and selects page 0 on
 * completion; other kinds do nothing.
 */
package app.freestyle.select;

import callbacks.TaskCallback;
import com.welrovan.theme.store.ThemeTabActivity;

/** Kind 4: the theme store's Latest tab was tapped. */
public class TabClickListener implements TaskCallback {
    private final Object target;
    private final int kind;

    public TabClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        if (kind == 4) ((ThemeTabActivity) target).selectPage(0);
    }
}
