/*
 * A RecyclerView holder whose textView and signView fields stay null until something assigns them;
 * the constructor does not look them up.
 */
package app.search.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView signView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
