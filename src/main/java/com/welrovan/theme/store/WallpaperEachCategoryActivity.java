/*
 * Shows in a grid the wallpapers of the category named by "wallpaper_data". A ListUtils task
 * reloads the online config and collects URLs from every category whose name matches ignoring
 * case, while a progress dialog shows and a timeout task waits 15 seconds.
 */
package com.welrovan.theme.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.search.task.BackgroundTask;
import app.themestore.ImageGridAdapter;

import com.welrovan.android13.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.ListUtils;

public class WallpaperEachCategoryActivity extends AppCompatActivity {
	public Dialog loadingDialog;
	public ArrayList wallpapers = new ArrayList<String>();
	public final Handler handler = new Handler();
	private ImageGridAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_each_category_activity);
		String category = getIntent().getStringExtra("wallpaper_data");
		((TextView) findViewById(R.id.wallpaper_each_category_title_text)).setText(category);
		findViewById(R.id.finish_icon).setOnClickListener(v -> finish());
		adapter = new ImageGridAdapter((GridView) findViewById(R.id.photo_grid));
		loadingDialog = ProgressDialog.show(this, null, category);
		BackgroundTask timeout = new BackgroundTask(this, 4);
		// BackgroundTask kind 4 runs after 15000 ms unless a non-empty result removes it first.
		handler.postDelayed(timeout, 15000);
		ListUtils.execute(() -> {
			ArrayList<String> urls = new ArrayList<>();
			WallpaperOnlineView.loadConfig();
			for (JSONObject c : WallpaperOnlineView.categories()) {
				JSONArray list = c.optJSONArray("wallpapers");
				for (int j = 0; list != null && c.optString("name").equalsIgnoreCase(category) && j < list.length(); j++) {
					urls.add(list.optString(j));
				}
			}
			runOnUiThread(() -> {
				// With no URLs the timeout stays posted and the dialog remains until it fires; a
				// finishing activity skips the update.
				if (urls.isEmpty() || isFinishing()) return;
				handler.removeCallbacks(timeout);
				wallpapers.addAll(urls);
				adapter.show(wallpapers);
				if (loadingDialog != null) loadingDialog.dismiss();
			});
		}, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending timeout so it cannot run after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (loadingDialog != null) loadingDialog.dismiss();
	}
}
