/*
 * Handles clicks in two modes chosen by kind, and owner, target and holder mean different things
 * in each mode. Kind 0 flips a card item's checked flag and asks the card adapter to rebind that
 * row, which redraws its icon and text colour. Any other kind flips an app's selected flag, swaps
 * the check icon directly and tells the activity's selection listener, if one is set.
 */
package app.search.task;

import android.view.View;
import android.widget.ImageView;

import com.welrovan.android13.R;
import com.welrovan.select.activities.SelectAppsActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object holder;

    public ToggleClickListener(Object owner, Object target, int kind, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CardItem item = (CardItem) target;
                CardViewHolder vh = (CardViewHolder) holder;
                CardManagerAdapter adapter = (CardManagerAdapter) owner;
                boolean newChecked = !item.checked;
                item.checked = newChecked;
                // The position is read when the click happens rather than captured at bind time,
                // so a row that has moved since binding is still refreshed at its current place.
                int pos = vh.getAdapterPosition();
                adapter.notifyItemChanged(pos);
                break;
            }
            default: {
                model.AppInfo appInfo = (model.AppInfo) target;
                ImageView iconView = (ImageView) holder;
                SelectAppsActivity activity = (SelectAppsActivity) owner;
                boolean newSelected = !appInfo.selected;
                appInfo.selected = newSelected;
                // The icon is updated right away on the given ImageView, without going through an
                // adapter rebind.
                int iconRes = newSelected
                        ? R.drawable.app_check
                        : R.drawable.app_uncheck;
                iconView.setImageResource(iconRes);
                OnSelectionChangedListener listener = activity.selectionListener;
                // The selection listener is optional, and nothing is notified when it is null.
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                break;
            }
        }
    }
}
