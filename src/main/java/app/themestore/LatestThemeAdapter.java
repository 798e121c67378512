/*
 * Shows ThemeInfo items in theme_grid_item rows, each with a name, a cover and a new tag. Every
 * row is tagged with its ThemeInfo and gets listener, which defaults to this adapter. onClick
 * opens ThemeDownloadActivity and passes that ThemeInfo as an extra keyed by defaultTag.
 */
package app.themestore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.android13.R;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.util.ArrayList;

import model.ThemeInfo;

public class LatestThemeAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Static and mutable; it is cast to String when used as the extra key, so it must hold a
	 * String.
	 */
	public static Object defaultTag = "theme_info";
	public final ArrayList themes;
	/**
	 * The new tag is shown only when this is set and the theme's newHotTag is nonzero.
	 */
	public boolean isLatest;
	public View.OnClickListener listener = this;
	public Context context;

	public LatestThemeAdapter(Activity activity, ArrayList themes) {
		this.context = activity;
		this.themes = themes;
	}

	@Override
	public int getCount() {
		return themes.size();
	}

	@Override
	public Object getItem(int position) {
		return themes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; otherwise one is inflated without attaching it, because
		// the list attaches it itself.
		View v = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_grid_item, parent, false);
		ThemeInfo info = (ThemeInfo) themes.get(position);
		((TextView) v.findViewById(R.id.theme_name)).setText(info.name);
		v.findViewById(R.id.theme_new_tag).setVisibility(isLatest && info.newHotTag != 0 ? View.VISIBLE : View.GONE);
		ImageView cover = v.findViewById(R.id.theme_cover);
		if (info.coverUrl != null) Glide.with(parent.getContext()).load(info.coverUrl).into(cover);
		// The tag must be the ThemeInfo, because onClick checks for that type before starting the
		// download screen.
		v.setTag(info);
		v.setOnClickListener(listener);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored when context has been cleared or the tag is not a ThemeInfo.
		if (context != null && v.getTag() instanceof ThemeInfo) {
			context.startActivity(new Intent(context, ThemeDownloadActivity.class).putExtra((String) defaultTag, (ThemeInfo) v.getTag()));
		}
	}
}
