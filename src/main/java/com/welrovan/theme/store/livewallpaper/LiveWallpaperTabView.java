/*
 * Holds a RecyclerView grid of online live wallpapers whose column count comes from an integer
 * resource. onCreate downloads the list on a background task. It turns each JSON object into a
 * two-element array of preview and video strings and hands the list to a callback on the UI
 * thread.
 */
package com.welrovan.theme.store.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.task.CallbackAdapter;

import com.welrovan.android13.R;
import com.welrovan.theme.store.TabView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.ListUtils;
import wallpaper.LiveWallpaperAdapter;

/** Online live (video) wallpapers as {preview, video} URL pairs. */
public class LiveWallpaperTabView extends TabView {
	public static final String LIST_URL = "https://api.example/wallpaper/live_wallpapers.php";
	public ArrayList wallpapers = new ArrayList();
	public LiveWallpaperAdapter adapter;
	public final RecyclerView recyclerView;

	public LiveWallpaperTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		recyclerView = new RecyclerView(context, null);
		recyclerView.setLayoutManager(new GridLayoutManager(context, getResources().getInteger(R.integer.theme_grid_columns_online)));
		addView(recyclerView);
	}

	@Override
	public void onCreate() {
		CallbackAdapter callback = new CallbackAdapter((Object) this, 0);
		ListUtils.execute(() -> {
			ArrayList<String[]> list = new ArrayList<>();
			try {
				// A failed fetch or bad JSON is caught below, and the callback then gets the
				// entries parsed before the failure, possibly none.
				JSONArray array = new JSONArray(ListUtils.fetch(LIST_URL));
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					// optString turns a missing key into an empty string, so every pair has two
					// non-null strings.
					list.add(new String[]{o.optString("preview"), o.optString("video")});
				}
			} catch (Exception e) {
			}
			((Activity) getContext()).runOnUiThread(() -> callback.onLoaded(list));
		}, null);
	}
}
