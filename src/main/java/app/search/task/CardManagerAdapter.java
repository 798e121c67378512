/*
 * A RecyclerView adapter that shows each entry of the card manager's card list as a row with its
 * text and a display or hide icon. Tapping the icon uses ToggleClickListener kind 0 to flip the
 * item's checked flag and rebind the row, so the row's look always follows the item's state.
 */
package app.search.task;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;
import com.welrovan.android13.R;

public final class CardManagerAdapter extends RecyclerView.Adapter {
    public final CardManager cardManager;

    public CardManagerAdapter(CardManager cardManager) {
        this.cardManager = cardManager;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the live list, so changes to it need a notify call to show.
        return this.cardManager.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        CardItem item = this.cardManager.cards.get(position);
        holder.textView.setText(item.text);
        // Checked items get the display icon and darker grey text. Unchecked items get the hide
        // icon and lighter grey text.
        if (item.checked) {
            holder.signView.setImageResource(R.drawable.item_display);
            holder.textView.setTextColor(Color.parseColor("#ff666666"));
        } else {
            holder.signView.setImageResource(R.drawable.item_hide);
            holder.textView.setTextColor(Color.parseColor("#ffcccccc"));
        }
        // A new listener is made on each bind, so it always holds the item and holder currently
        // bound to this row.
        holder.signView.setOnClickListener(new ToggleClickListener(this, item, 0, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CardViewHolder holder = new CardViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.card_manager_item, parent, false));
        // The holder's view fields are filled here, just after inflation, so onBindViewHolder can
        // use them directly.
        holder.textView = holder.itemView.findViewById(R.id.tv);
        holder.signView = holder.itemView.findViewById(R.id.search_item_sign);
        ImageView settingView = holder.itemView.findViewById(R.id.search_config_setting);
        return holder;
    }
}
