/*
 * Background job that loads themes for the latest-themes view; only kind 2 does anything. It takes
 * the cached config and downloads one with the stored version when none is cached. It then parses
 * the config and appends the result to out, which it never clears.
 */
package loader;

import android.preference.PreferenceManager;

import com.welrovan.theme.ThemeUtil;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.ThemeInfo;

public final class LatestThemesLoader implements Runnable {
	public final Object owner;
	public final ArrayList out;
	public final int kind;
	public final boolean flag;

	public LatestThemesLoader(Object owner, ArrayList out, int kind, boolean flag) {
		this.owner = owner;
		this.out = out;
		this.kind = kind;
		this.flag = flag;
	}

	@Override
	public void run() {
		if (kind != 2) return;
		ThemeLatestView view = (ThemeLatestView) owner;
		String config = null;
		try {
			config = ThemeConfigService.getThemeConfig();
		} catch (Exception e) {
		}
		// A read error from the cache is treated like an empty cache and falls through to the
		// download.
		if (config == null) {
			config = ThemeConfigService.fetch(view.activity,
					PreferenceManager.getDefaultSharedPreferences(view.activity).getInt("extra_theme_version", 0));
		}
		ArrayList<ThemeInfo> themes = ThemeUtil.parseThemes(config);
		// flag sorts by like count, highest first, by negating the count: 5, 12, 3 become 12, 5,
		// 3.
		if (flag) Collections.sort(themes, Comparator.comparingInt((ThemeInfo t) -> -t.likeCount));
		out.addAll(themes);
	}
}
