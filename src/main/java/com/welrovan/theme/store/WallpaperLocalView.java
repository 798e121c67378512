/*
 * onCreate, inside a ListUtils task, runs the kind 5 BackgroundTask and then shows each theme's
 * wallpaperPath that points to a non-empty file. addThemes turns resolved activities into
 * ThemeInfo items, one per package, each with a JPEG path in the "theme_wallpaper" folder.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.search.task.BackgroundTask;
import app.themestore.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;
import tools.ListUtils;

/** Wallpapers of installed theme apps, copied to files by BackgroundTask kind 5. */
public class WallpaperLocalView extends TabView {
	public ArrayList themes;
	public final Context hostContext;
	public final ImageGridAdapter adapter = new ImageGridAdapter(this);

	public WallpaperLocalView(Context context) {
		super(context, null, 0);
		hostContext = context;
	}

	public void addThemes(PackageManager pm, List<ResolveInfo> infos) {
		File dir = new File(hostContext.getFilesDir(), "theme_wallpaper");
		dir.mkdirs();
		next:
		for (ResolveInfo ri : infos) {
			// A package already in themes is skipped, so duplicates or repeat calls add nothing.
			for (Object o : themes) if (ri.activityInfo.packageName.equals(((ThemeInfo) o).packageName)) continue next;
			ThemeInfo info = new ThemeInfo();
			info.packageName = ri.activityInfo.packageName;
			info.wallpaperPath = new File(dir, info.packageName + ".jpg").getPath();
			themes.add(info);
		}
	}

	@Override
	public void onCreate() {
		ListUtils.execute(() -> {
			new BackgroundTask(this, 5).run();
			ArrayList<String> paths = new ArrayList<>();
			for (Object o : themes) {
				// length() is 0 for a missing file, so wallpapers not yet copied are left out.
				if (new File(((ThemeInfo) o).wallpaperPath).length() > 0) paths.add(((ThemeInfo) o).wallpaperPath);
			}
			((Activity) hostContext).runOnUiThread(() -> adapter.show(paths));
		}, null);
	}
}
