/*
 * The constructor binds the adapter to a grid: page itself if it is a GridView, otherwise a new
 * GridView that is added to page. show swaps in a list and refreshes. Each cell loads its string
 * with Glide and stores the string as its view's tag, which onClick reads to start the cropper.
 */
package app.themestore;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperCropperActivity;

import java.util.ArrayList;

/** A 3-column grid of wallpaper images (URLs or file paths), the given grid or one added to a page; a tap opens the cropper. */
public final class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {
	public final Context context;
	/**
	 * show replaces this reference rather than copying the list; a null list shows an empty grid
	 * because getCount returns 0.
	 */
	public ArrayList<String> items = new ArrayList<>();

	public ImageGridAdapter(ViewGroup page) {
		context = page.getContext();
		GridView grid = page instanceof GridView ? (GridView) page : new GridView(context);
		grid.setNumColumns(3);
		grid.setAdapter(this);
		// The grid is added only when it is new, which avoids adding page to itself.
		if (grid != page) page.addView(grid);
	}

	public void show(ArrayList<String> list) {
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView v = (ImageView) convertView;
		if (v == null) {
			v = new ImageView(context);
			v.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The width fills the column (-1 is MATCH_PARENT) and the height is 200 dp converted
			// to pixels, for example 400 px at density 2.0.
			v.setLayoutParams(new AbsListView.LayoutParams(-1, (int) (200 * context.getResources().getDisplayMetrics().density)));
			// The listener is set only when a view is created; recycled views keep it and get a
			// new tag below.
			v.setOnClickListener(this);
		}
		// The tag is refreshed on every bind, so a recycled cell opens the image it now shows.
		v.setTag(items.get(position));
		Glide.with(context).load(items.get(position)).into(v);
		return v;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(context, WallpaperCropperActivity.class).putExtra(WallpaperCropperActivity.EXTRA_IMAGE, (String) v.getTag()));
	}
}
