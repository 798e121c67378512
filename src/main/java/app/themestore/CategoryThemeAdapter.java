/*
 * Adds release to LatestThemeAdapter. After release, rows bound later get no click listener, and
 * onClick ignores taps.
 */
package app.themestore;

import android.app.Activity;

import java.util.ArrayList;

public final class CategoryThemeAdapter extends LatestThemeAdapter {
	public CategoryThemeAdapter(Activity activity, ArrayList themes) {
		super(activity, themes);
	}

	public void release() {
		listener = null;
		context = null;
	}
}
