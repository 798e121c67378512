/*
 * Shows the online wallpaper categories in a two-column grid and loads their JSON config in the
 * background. onCreate first fills the grid from whatever config the static field already holds.
 * It then fetches the config on a background task and, when a non-null body exists, sends
 * ACTION_ONLINE limited to this app's package; a cached config also triggers this broadcast.
 * update turns each category object into a name and a cycled image id. Tapping a cell starts the
 * per-category activity with the tapped view's tag string as the wallpaper_data extra.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.welrovan.android13.R;

import java.util.ArrayList;

import app.themestore.WallpaperCategoryAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.ListUtils;

/** Online wallpaper categories: fetches the wallpaper config and announces it with ACTION_ONLINE. */
public class WallpaperOnlineView extends TabView {
	public static final String CONFIG_URL = "https://api.example/wallpaper/wallpaper_config.php";
	public static final String ACTION_ONLINE = "com.welrovan.theme_WALLPAPER_ONLINE_ACTION";
	/**
	 * Shared by all instances and volatile because the background task writes it while the UI
	 * thread reads it in categories.
	 */
	public static volatile String config;
	public final WallpaperCategoryAdapter adapter = new WallpaperCategoryAdapter();

	public WallpaperOnlineView(Context context) {
		super(context, null, 0);
		GridView grid = new GridView(context);
		grid.setNumColumns(2);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener((parent, view, position, id) -> context.startActivity(
				new Intent(context, WallpaperEachCategoryActivity.class).putExtra("wallpaper_data", (String) view.getTag())));
		addView(grid);
		adapter.context = context;
		adapter.inflater = LayoutInflater.from(context);
		// 110 dp converted to pixels, so at density 2.0 each cell is 220 px high.
		adapter.itemHeight = (int) (110 * getResources().getDisplayMetrics().density);
	}

	@Override
	public void onCreate() {
		update();
		Context context = getContext();
		ListUtils.execute(() -> {
			if (loadConfig() != null) context.sendBroadcast(new Intent(ACTION_ONLINE).setPackage(context.getPackageName()));
		}, null);
	}

	@Override
	public void update() {
		ArrayList<String> names = new ArrayList<>();
		for (JSONObject c : categories()) names.add(c.optString("name"));
		TypedArray pics = getResources().obtainTypedArray(R.array.theme_category_pics);
		adapter.names = names.toArray(new String[0]);
		adapter.imageIds = new int[names.size()];
		// Pictures repeat cyclically: with 3 pictures and 5 names the ids come from indexes 0, 1,
		// 2, 0, 1.
		for (int i = 0; i < names.size(); i++) adapter.imageIds[i] = pics.getResourceId(i % pics.length(), 0);
		pics.recycle();
		adapter.notifyDataSetChanged();
	}

	public static String loadConfig() {
		// Once a non-null body is stored no further fetch happens in this process; a null result
		// leaves config null, so the next call fetches again.
		if (config == null) config = ListUtils.fetch(CONFIG_URL);
		return config;
	}

	public static ArrayList<JSONObject> categories() {
		ArrayList<JSONObject> list = new ArrayList<>();
		try {
			// A null or malformed config, or a missing categories key, is caught below and gives
			// an empty list; a bad element stops the loop but keeps the earlier ones.
			JSONArray array = new JSONObject(config).getJSONArray("categories");
			for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
		} catch (Exception e) {
		}
		return list;
	}
}
