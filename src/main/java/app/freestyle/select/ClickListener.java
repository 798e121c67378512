/*
 * Acts only when kind is 4, treating target as a ThemeTabActivity; any other kind returns at once.
 * It sorts the latest view's themes list in place and then refreshes its adapter if one exists.
 */
package app.freestyle.select;

import android.view.View;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;
import java.util.Collections;
import model.ThemeInfo;

/** Kind 4: the theme store's sort icon orders the Latest list most liked first. */
public class ClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        if (kind != 4) return;
        ThemeLatestView latest = ((ThemeTabActivity) target).latestView;
        // While latestView is null, the click does nothing.
        if (latest == null) return;
        // b minus a gives descending order, so likes 3, 10 and 7 become 10, 7 and 3; the sort is
        // stable, so equal counts keep their order.
        Collections.sort(latest.themes, (a, b) -> ((ThemeInfo) b).likeCount - ((ThemeInfo) a).likeCount);
        if (latest.adapter != null) latest.adapter.notifyDataSetChanged();
    }
}
