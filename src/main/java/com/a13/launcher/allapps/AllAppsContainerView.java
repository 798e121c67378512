/*
 * Builds the app drawer as a vertical stack: a search label, a most-used row, an optional paged
 * strip and a four-column grid. bind loads apps through LauncherModel, adds a tile for each app
 * and compares component names with the known_apps preference to find new installs, which go to a
 * posted UiRunnable. A tile click launches its activity and records it in FavoriteStore. A long
 * press opens EditInfoActivity.
 */
package com.a13.launcher.allapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.listeners.ClickHandler;
import app.runnables.DataRunnable;
import app.runnables.UiRunnable;
import com.a13.launcher.AppInfo;
import com.a13.launcher.BubbleTextView;
import com.a13.launcher.IconCache;
import com.a13.launcher.LauncherModel;
import com.a13.launcher.ShortcutInfo;
import com.example.search.SearchActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.android13.R;
import favorites.FavoriteItem;
import favorites.FavoriteStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AllAppsContainerView extends LinearLayout implements View.OnClickListener {
    /**
     * This flag is read only in the constructor, so it must be set before the view is created for
     * the paged strip to exist.
     */
    public static boolean mIsHorizontalDrawer;
    public final AppsList mApps = new AppsList();
    public AppsCustomizePagedView mAppsCustomizePagedView;
    private final LinearLayout mostRow;
    private final GridLayout grid;
    private IconCache iconCache;
    private FavoriteStore favorites;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView searchBar = new TextView(context);
        searchBar.setText(R.string.all_apps_search_hint);
        searchBar.setPadding(24, 16, 24, 16);
        searchBar.setOnClickListener(new ClickHandler(this, 1));
        addView(searchBar);
        addView(mostRow = new LinearLayout(context));
        // mAppsCustomizePagedView stays null unless the horizontal flag was set first.
        if (mIsHorizontalDrawer) addView(mAppsCustomizePagedView = new AppsCustomizePagedView(this));
        addView(grid = new GridLayout(context));
        grid.setColumnCount(4);
    }

    /**
     * iconCache has to be set before loadApps delivers, because addIcon only queues icon requests
     * when it is non-null.
     */
    public void bind(LauncherModel model, IconCache cache, FavoriteStore store) {
        iconCache = cache;
        favorites = store;
        model.loadApps(apps -> {
            mApps.apps = apps;
            SharedPreferences prefs = getContext().getSharedPreferences("launcher", 0);
            // On first run this is null, so no app counts as new and the full set is saved for
            // next time. For example, known {A,B} and current {A,B,C} give newApps [C].
            Set<String> known = prefs.getStringSet("known_apps", null);
            HashSet<String> now = new HashSet<>();
            ArrayList<AppInfo> newApps = new ArrayList<>();
            for (AppInfo app : apps) {
                addIcon(grid, app);
                now.add(app.componentName.flattenToString());
                if (known != null && !known.contains(app.componentName.flattenToString())) newApps.add(app);
            }
            prefs.edit().putStringSet("known_apps", now).apply();
            post(new UiRunnable(3, this, newApps));
        });
    }

    void addIcon(ViewGroup parent, AppInfo app) {
        BubbleTextView v = new BubbleTextView(getContext());
        v.setOnClickListener(this);
        ShortcutInfo info = new ShortcutInfo(app);
        v.setTag(info);
        v.setOnLongClickListener(x -> {
            getContext().startActivity(new Intent(getContext(), EditInfoActivity.class).putExtra("component", info.componentName).putExtra("label", info.title.toString()));
            return true;
        });
        // View.post runs the DataRunnable on the UI thread, waiting until the tile is attached if
        // needed.
        v.post(new DataRunnable(2, v, info));
        if (iconCache != null) iconCache.requestIcon(v);
        // Grid cells get weight 1 in both directions, so the four columns share the width. Row
        // tiles get width 0 with weight 1 and split the row equally.
        parent.addView(v, parent instanceof GridLayout ? new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f))
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Favourites are sorted by launch count, highest first, so counts 9, 3, 7 become 9, 7, 3. Each
     * one is matched against the loaded apps, favourites with no installed app are skipped, and
     * the row stops at four tiles.
     */
    public void updateMostApps() {
        mostRow.removeAllViews();
        ArrayList<FavoriteItem> items = new ArrayList<>(favorites.items);
        items.sort((a, b) -> b.count - a.count);
        for (FavoriteItem item : items)
            for (AppInfo app : mApps.apps)
                if (mostRow.getChildCount() < 4 && app.componentName.equals(item.componentName)) addIcon(mostRow, app);
    }

    @Override
    public void onClick(View v) {
        // Every tile gets a ShortcutInfo tag in addIcon, which supplies the component to launch.
        ComponentName cn = ((ShortcutInfo) v.getTag()).componentName;
        try {
            getContext().startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(cn).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // The launch is recorded only after startActivity returns. A launch that throws skips
            // this line and is swallowed, so it is not counted.
            favorites.recordLaunch(cn);
        } catch (Exception ignored) {
        }
    }

    public static void onViewClick(AllAppsContainerView view) {
        view.getContext().startActivity(new Intent(view.getContext(), SearchActivity.class));
    }

    /**
     * Holds the loaded app list and up to four newly installed apps.
     */
    public static class AppsList {
        public ArrayList<AppInfo> apps = new ArrayList<>();
        public final ArrayList<AppInfo> predictedApps = new ArrayList<>();

        public void setNewInstallAppsComponents(ArrayList<AppInfo> newApps, boolean notify) {
            predictedApps.clear();
            // At most the first four are kept: six new apps give four, two give two, and none
            // gives an empty list.
            predictedApps.addAll(newApps.subList(0, Math.min(4, newApps.size())));
        }
    }

    /**
     * Horizontal suggestion strip. updateSuggestAppInfos replaces its tiles with one per suggested
     * app through the container's addIcon.
     */
    public static class AppsCustomizePagedView extends LinearLayout {
        private final AllAppsContainerView container;

        AppsCustomizePagedView(AllAppsContainerView container) {
            super(container.getContext());
            this.container = container;
        }

        public void updateSuggestAppInfos(ArrayList<AppInfo> suggested, boolean animate) {
            removeAllViews();
            for (AppInfo app : suggested) container.addIcon(this, app);
        }
    }
}
