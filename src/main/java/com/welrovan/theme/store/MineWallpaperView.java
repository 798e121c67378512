/*
 * Tab page listing the image files in the app's wallpaper folder. onCreate gathers their paths in
 * a ListUtils task and hands them to a CallbackHolder on the UI thread, and showWallpapers passes
 * a list to the grid adapter.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;

import app.search.task.CallbackHolder;
import app.themestore.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;

import tools.ListUtils;

/** Wallpapers the user has set from the store, kept in files/wallpaper. */
public class MineWallpaperView extends TabView {
	/** 0 not loaded, 1 loading, 2 loaded. */
	public static int state;
	public final ImageGridAdapter adapter = new ImageGridAdapter(this);

	public MineWallpaperView(Context context) {
		super(context, null, 0);
	}

	public static File folder(Context context) {
		File dir = new File(context.getFilesDir(), "wallpaper");
		// The mkdirs result is ignored; an existing folder is returned as is.
		dir.mkdirs();
		return dir;
	}

	@Override
	public void onCreate() {
		state = 1;
		CallbackHolder callback = new CallbackHolder(this);
		ListUtils.execute(() -> {
			ArrayList<String> paths = new ArrayList<>();
			File[] files = folder(getContext()).listFiles();
			for (File f : files == null ? new File[0] : files) paths.add(f.getPath());
			((Activity) getContext()).runOnUiThread(() -> callback.onLoaded(paths));
		}, null);
	}

	public void showWallpapers(ArrayList wallpapers) {
		state = 2;
		adapter.show(wallpapers);
	}
}
