/*
 * Pairs a SearchActivity with a float alpha; the constructor sets both final fields once.
 */
package app.search.task;

import com.example.search.SearchActivity;

public final class ActivityFloatHolder {
    public final SearchActivity activity;
    public final float alpha;

    public ActivityFloatHolder(SearchActivity activity, float alpha) {
        this.activity = activity;
        this.alpha = alpha;
    }
}
