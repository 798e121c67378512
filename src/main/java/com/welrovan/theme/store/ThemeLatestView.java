/*
 * Tab page that lists the newest online themes in a grid. onCreate finds the grid and progress
 * views, starts a fetch through LatestThemesLoader and LatestThemesCallback run by
 * ListUtils.execute, and binds a LatestThemeAdapter over the themes field. update repeats the
 * fetch and refreshes the adapter, warning first when the list is empty and the network is down.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.welrovan.android13.R;

import app.themestore.LatestThemeAdapter;

import loader.LatestThemesCallback;
import loader.LatestThemesLoader;

import java.util.ArrayList;

import tools.ListUtils;

import util.Utilities;

public class ThemeLatestView extends TabView{
    public static final int DEFAULT_VALUE = 0;

    public int defaultValue = 0;
    public final Activity activity;
    public GridView gridView;
    public View progressView;
    public LatestThemeAdapter adapter;
    public final ArrayList themes = new ArrayList();

    public ThemeLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ThemeLatestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, because any other Context makes this cast throw.
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.theme_latest_view, this, true);
    }

    public final void fetchLatestThemes() {
        ArrayList list = new ArrayList();
        // The loader and the callback share this fresh list, which is separate from the themes
        // field the adapter shows.
        LatestThemesLoader loader = new LatestThemesLoader(this, list, 2, false);
        LatestThemesCallback callback = new LatestThemesCallback(this, list);
        ListUtils.execute(loader, callback);
    }

    @Override
    public final void onCreate() {
        gridView = (GridView) findViewById(R.id.grid_view);
        progressView = findViewById(R.id.progress_loading);

        // Get online themes
        fetchLatestThemes();

        Object tag = LatestThemeAdapter.defaultTag;
        // The adapter wraps the final themes field, so refreshing means changing that list and
        // notifying, not swapping the adapter.
        adapter = new LatestThemeAdapter(activity, themes);

        adapter.isLatest = true;
        gridView.setNumColumns(activity.getResources().getInteger(R.integer.theme_grid_columns_online));
        gridView.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        if (this.adapter != null) {
            // Clearing the listener and context cuts the adapter's links back to the hosting
            // activity.
            this.adapter.listener = null;
            this.adapter.context = null;
        }
    }

    @Override
    public final void onStart() {}

    @Override
    public final void update(){
        // The toast appears only when nothing is loaded yet and the network is down. The fetch
        // below still runs either way.
        if (ListUtils.isEmpty(themes)) {
            if (!ListUtils.isNetworkAvailable()) {
                Utilities.makeToast(activity, Toast.LENGTH_SHORT, "Network is not available, please check").show();
            }
        }

        // Get online themes
        fetchLatestThemes();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
