/*
 * Tab page showing theme categories, with names and images from two parallel resource arrays;
 * tapping a cell opens ThemeEachCategoryActivity with the cell's tag as "wallpaper_data". The
 * layout is inflated in the constructor, but the grid and adapter are set only in onCreate, which
 * the host must call.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.welrovan.android13.R;

import app.themestore.WallpaperCategoryAdapter;

public class ThemeCategoryView extends TabView {
	public GridView gridView;
	public WallpaperCategoryAdapter adapter;

	public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.theme_category_view, this, true);
	}

	@Override
	public void onCreate() {
		Context context = getContext();
		gridView = findViewById(R.id.category_grid);
		adapter = new WallpaperCategoryAdapter();
		adapter.context = context;
		adapter.inflater = LayoutInflater.from(context);
		adapter.names = getResources().getStringArray(R.array.theme_category_names);
		TypedArray pics = getResources().obtainTypedArray(R.array.theme_category_pics);
		adapter.imageIds = new int[pics.length()];
		for (int i = 0; i < adapter.imageIds.length; i++) adapter.imageIds[i] = pics.getResourceId(i, 0);
		// Recycled once its IDs are copied; getResourceId gives 0 for an entry that is not a
		// resource.
		pics.recycle();
		// 110 dp in pixels, e.g. 330 at density 3.
		adapter.itemHeight = (int) (110 * getResources().getDisplayMetrics().density);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener((parent, view, position, id) -> context.startActivity(
				new Intent(context, ThemeEachCategoryActivity.class).putExtra("wallpaper_data", (String) view.getTag())));
	}
}
