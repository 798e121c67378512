/*
 * Shows a popup menu on an anchor view with two items, ids 100 and 103, for one app entry. Each
 * tap passes the item id to a MultiPurposeHandler built from this menu, the entry and the context.
 * Constructing the object shows the menu at once.
 */
package searchmenu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import action.ActionClickListener;
import app.bitmap.MultiPurposeHandler;
import com.welrovan.android13.R;
import entry.AppEntry;

public final class ActionMenu implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    private final ActionClickListener listener;

    public ActionMenu(Context context, View anchor, AppEntry entry) {
        this.context = context;
        this.listener = new MultiPurposeHandler(this, entry, context);
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(0, 100, 0, R.string.search_send_to_desktop);
        menu.getMenu().add(0, 103, 1, R.string.search_positioning);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        listener.onActionClick(item.getItemId());
        // True marks the click as handled.
        return true;
    }
}
