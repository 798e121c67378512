/*
 * Hands a loaded theme list to the latest-themes view. On the UI thread it replaces the view's
 * themes with the list, then runs a follow-up task on that view.
 */
package loader;

import com.welrovan.theme.store.ThemeLatestView;

import app.search.task.BackgroundTask;

import java.util.ArrayList;

public final class LatestThemesCallback implements Runnable {
	public final ThemeLatestView view;
	public final ArrayList list;

	public LatestThemesCallback(ThemeLatestView view, ArrayList list) {
		this.view = view;
		this.list = list;
	}

	@Override
	public void run() {
		view.activity.runOnUiThread(() -> {
			view.themes.clear();
			view.themes.addAll(list);
			new BackgroundTask(view, 3).run();
		});
	}
}
