/*
 * Holds one SearchActivity reference, set at construction.
 */
package app.search.task;

import com.example.search.SearchActivity;

public final class SearchHolder {
	public final SearchActivity activity;
	public SearchHolder(SearchActivity activity) {
		this.activity = activity;
	}
}
