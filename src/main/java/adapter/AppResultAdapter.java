/*
 * Shows AppEntry items in a RecyclerView with one code-built TextView per item, holding the label
 * and icon. In grid mode the icon sits above a centred label; otherwise it sits left of a
 * vertically centred label. A tap passes the entry to activity.launch, and a long press builds an
 * ActionMenu for the entry and its view.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

import entry.AppEntry;
import searchmenu.ActionMenu;

import java.util.List;

public final class AppResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SearchActivity activity;
    private final boolean grid;
    /**
     * Public and read on every count and bind, so replacing it changes what later binds show.
     */
    public List<AppEntry> entries;

    public AppResultAdapter(SearchActivity activity, List<AppEntry> entries, boolean grid) {
        this.activity = activity;
        this.entries = entries;
        this.grid = grid;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(grid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setCompoundDrawablePadding(16);
        view.setPadding(24, 16, 24, 16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppEntry entry = entries.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(entry.label);
        Drawable icon = entry.icon;
        // setCompoundDrawables draws with the drawable's current bounds, so they are set first,
        // here to a 96 px square.
        if (icon != null) icon.setBounds(0, 0, 96, 96);
        // The order is left, top, right, bottom, so grid puts the icon in the top slot and list
        // puts it in the left slot.
        view.setCompoundDrawables(grid ? null : icon, grid ? icon : null, null, null);
        // Both listeners are set again on each bind, so a recycled view acts on the entry now
        // bound to it.
        view.setOnClickListener(v -> activity.launch(entry));
        view.setOnLongClickListener(v -> {
            new ActionMenu(activity, v, entry);
            return true;
        });
    }
}
