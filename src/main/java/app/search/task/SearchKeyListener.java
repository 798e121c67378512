/*
 * Runs the activity's search when Enter goes down. Returning false every time leaves the event
 * unconsumed, so the default key handling still runs.
 */
package app.search.task;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    public SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final SearchActivity activity;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.search();
            return false;
        }
        return false;
    }
}
