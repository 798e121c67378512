/*
 * Store screen with three tabs: installed theme folders, wallpapers saved by the cropper, and
 * local theme wallpapers. Pages are added only after super.onCreate has found the tab strip and
 * set the theme folder, and setUpPager comes last so the pager adapter sees all three pages.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.GridView;

import app.search.task.CallbackAdapter;
import app.themestore.LatestThemeAdapter;

import com.welrovan.android13.R;

import java.io.File;
import java.util.ArrayList;

import model.ThemeInfo;
import util.Utilities;

public class MineTabActivity extends StoreTabActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPage(new MineThemeView(this), R.string.mine_themes_tab_name, () -> selectTab(0));
		addPage(new MineWallpaperView(this), R.string.mine_wallpapers_tab_name, () -> selectTab(1));
		// This tab's click goes to a CallbackAdapter of kind 3 instead of a direct selectTab.
		addPage(new WallpaperLocalView(this), R.string.wallpaper_local_tab_name, new CallbackAdapter((Object) this, 3));
		setUpPager();
	}

	static final class MineThemeView extends TabView {
		final ArrayList<ThemeInfo> themes = new ArrayList<>();
		final LatestThemeAdapter adapter;

		MineThemeView(MineTabActivity activity) {
			super(activity, null, 0);
			adapter = new LatestThemeAdapter(activity, themes);
			GridView grid = new GridView(activity);
			grid.setNumColumns(getResources().getInteger(R.integer.theme_grid_columns_online));
			grid.setAdapter(adapter);
			addView(grid);
		}

		@Override
		public void onCreate() {
			themes.clear();
			// listFiles gives null when the folder is missing or unreadable, which is treated as
			// no themes.
			File[] dirs = new File(Utilities.themeDir).listFiles(File::isDirectory);
			for (File dir : dirs == null ? new File[0] : dirs) {
				ThemeInfo info = new ThemeInfo();
				info.name = dir.getName();
				info.packageName = "com.welrovan.theme." + info.name;
				File preview = new File(dir, "preview.jpg");
				// Without a preview.jpg the cover stays null.
				info.coverUrl = preview.exists() ? preview.getPath() : null;
				themes.add(info);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
