/*
 * Home-screen activity. onCreate inflates the layout, registers the photo picker that feeds the
 * clock-weather widget, gives the apps view a BlurDrawable backed by a new BlurManager, listens
 * for screen-off and posts a TaskRunnable to the main looper. runDeferred fills the custom widget
 * column, binds the all-apps view and, when this app is not the home default, shows the
 * set-default dialog once. onDestroy unregisters both receivers.
 */
package com.a13.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import app.runnables.TaskRunnable;
import app.search.SearchWidget;
import app.search.WalkingWeatherWidget;
import app.themestore.WidgetVariant;
import blur.BlurDrawable;
import blur.BlurManager;
import com.a13.launcher.allapps.AllAppsContainerView;
import com.a13.launcher.dialog.SetDefaultLauncherDialog;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.example.search.SearchActivity;
import com.welrovan.android13.R;
import favorites.FavoriteStore;
import rounded.corners.roundcorner.protectprocess.OnePixelActivity;

public class Launcher extends FragmentActivity {
    public ComposeClockWeatherWidgetView customClockWeatherWidgetView;
    public ActivityResultLauncher<PickVisualMediaRequest> imageSinglePick;
    private BlurManager blurManager;
    /**
     * Each screen-off broadcast starts OnePixelActivity in a new task.
     */
    private final BroadcastReceiver screenOff = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(context, OnePixelActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(android.R.style.Theme_Material_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        // registerForActivityResult has to run before the activity reaches STARTED. The result is
        // applied only once customClockWeatherWidgetView has been assigned.
        imageSinglePick = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), result -> {
            if (customClockWeatherWidgetView != null) customClockWeatherWidgetView.setBackgroundImage((Uri) result);
        });
        blurManager = new BlurManager(this);
        findViewById(R.id.apps_view).setBackground(new BlurDrawable(blurManager));
        registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 5));
    }

    @Override
    protected void onDestroy() {
        blurManager.unregister();
        unregisterReceiver(screenOff);
        super.onDestroy();
    }

    /**
     * Returns at once if the activity was destroyed before this ran, so no views are built and no
     * dialog is shown on a dead window.
     */
    public static void runDeferred(Launcher launcher) {
        if (launcher.isDestroyed()) return;
        ViewGroup container = launcher.findViewById(R.id.custom_widgets);
        // One grid row is 80 dp in pixels. At density 2.75 a cell is 220 px, so a widget with
        // spanY 2 is 440 px tall.
        float cell = launcher.getResources().getDisplayMetrics().density * 80;
        for (CustomAppWidget widget : new CustomAppWidget[]{new SearchWidget(), new WidgetVariant(1), new WalkingWeatherWidget(), new WidgetVariant(0)}) {
            // A RuntimeException from one widget is printed and that widget skipped, so the
            // remaining widgets are still added.
            try {
                View v = LayoutInflater.from(launcher).inflate(widget.getWidgetLayout(), container, false);
                // Width -1 is MATCH_PARENT, and height is cell × spanY.
                v.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (cell * widget.getSpanY())));
                if (widget instanceof SearchWidget) {
                    v.setOnClickListener(x -> launcher.startActivity(new Intent(launcher, SearchActivity.class)));
                    // The SearchWidget instance itself receives the window insets of its view.
                    ViewCompat.setOnApplyWindowInsetsListener(v, (SearchWidget) widget);
                }
                container.addView(v);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // These two layouts follow the four widgets and take their layout params from their own
        // XML, since they are inflated with the container as parent.
        for (int layout : new int[]{R.layout.app_custom_samsung_clock_widget, R.layout.app_custom_flip_widget})
            container.addView(LayoutInflater.from(launcher).inflate(layout, container, false));
        ((AllAppsContainerView) launcher.findViewById(R.id.apps_view)).bind(new LauncherModel(launcher), new IconCache(launcher), new FavoriteStore(launcher));
        SharedPreferences prefs = launcher.getSharedPreferences("launcher", 0);
        // A null result counts as not default. Otherwise isDefault requires the resolved HOME
        // activity to belong to this package.
        ResolveInfo home = launcher.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        boolean isDefault = home != null && launcher.getPackageName().equals(home.activityInfo.packageName);
        // The flag is saved before the dialog is shown. The prompt therefore appears at most once
        // while the preference survives, even if the dialog is dismissed or the process dies.
        if (!isDefault && !prefs.getBoolean("default_dialog_shown", false)) {
            prefs.edit().putBoolean("default_dialog_shown", true).apply();
            new SetDefaultLauncherDialog(launcher).show();
        }
    }
}
