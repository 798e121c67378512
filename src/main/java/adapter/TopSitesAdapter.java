/*
 * Lists sites as centred single-line TextViews. In each String[] element, index 0 is the label
 * shown, and index 1 is a URI string opened with ACTION_VIEW through IntentStarter when tapped.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import intents.IntentStarter;

import java.util.ArrayList;

public final class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<String[]> sites = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no item is bound.
        return sites == null ? 0 : sites.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(8, 24, 8, 24);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] site = sites.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(site[0]);
        // site[1] is parsed only at tap time, not at bind time.
        view.setOnClickListener(v -> IntentStarter.startActivity(v.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(site[1]))));
    }
}
