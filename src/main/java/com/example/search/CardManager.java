/*
 * Lets the user tick which search cards to show. It makes one CardItem per name in the
 * search_cards array, checked when the "list" extra names it, and lists them in a one-column grid.
 * finish returns the checked names under "list" with RESULT_OK.
 */
package com.example.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.task.CardItem;
import app.search.task.CardManagerAdapter;

import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.List;

public class CardManager extends Activity {
    public final List<CardItem> cards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_manager);
        ArrayList<String> shown = getIntent().getStringArrayListExtra("list");
        for (String name : getResources().getStringArray(R.array.search_cards)) {
            // A missing extra leaves every card unchecked.
            cards.add(new CardItem(name, shown != null && shown.contains(name)));
        }
        RecyclerView list = findViewById(R.id.card_manager_list);
        list.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        list.setAdapter(new CardManagerAdapter(this));
    }

    @Override
    public void finish() {
        ArrayList<String> checked = new ArrayList<>();
        for (CardItem item : cards) {
            // The result follows the resource array's order: with cards A, B, C and "B", "A"
            // passed in, both come back as A, B if they stay checked.
            if (item.checked) checked.add(item.text);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", checked));
        super.finish();
    }
}
