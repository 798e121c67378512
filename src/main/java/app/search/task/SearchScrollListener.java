/*
 * Hides the soft keyboard and clears the search field's focus when dy is positive with less than 5
 * px of horizontal movement. Upward or mostly sideways scrolls leave the keyboard as it is.
 */
package app.search.task;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && Math.abs(dx) < 5) {
            SearchActivity main = activity;
            SearchActivity.hideSoftInput(main);
            main.searchEditText.clearFocus();
        }
    }
}
