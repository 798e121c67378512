/*
 * Theme store screen with two swipeable tabs: latest themes on page 0 and categories on page 1.
 * onCreate asks ThemeConfigService for the config using the stored version, sets a static
 * small-screen flag from the display size, builds both tab views, and wires the ViewPager, the
 * ThemeTab indicator and the sort icon together. selectPage keeps the pager, the tab strip and the
 * sort icon's visibility in step. A receiver for theme install and uninstall actions lives from
 * onCreate to onDestroy.
 */
package com.welrovan.theme.store;

import app.freestyle.select.ClickListener;
import app.freestyle.select.TabClickListener;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import app.search.task.CallbackAdapter;

import com.welrovan.android13.R;
import com.welrovan.sidebar.SidebarBroadcastReceiver;
import com.welrovan.theme.ThemeUtil;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.umeng.analytics.MobclickAgent;

import app.themestore.TabPagerAdapter;

import config.LauncherFlags;

import java.util.ArrayList;

import tools.ListUtils;

public class ThemeTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    /**
     * Static, and only ever set to true here, so once any instance sees a small screen the flag
     * stays true for the rest of the process.
     */
    public static boolean isSmallScreen;
    public SidebarBroadcastReceiver receiver;
    public ViewPager viewPager;
    public ImageView sortIcon;
    public ThemeTab tabLayout;
    public ThemeLatestView latestView;
    public ThemeCategoryView categoryView;
    public int currentPage;
    public boolean isWinner;

    public final ArrayList pages = new ArrayList();

    /**
     * The guard skips the pager and tab calls when the page is unchanged, so a swipe that reports
     * the current page does not trigger them again.
     */
    public final void selectPage(int page) {
        if (this.currentPage != page && this.viewPager != null) {
            this.currentPage = page;
            this.viewPager.setCurrentItem(page);
            this.tabLayout.setCurrentTab(this.currentPage);
        }

        // The sort icon shows only on the latest tab and hides on the categories tab.
        if (page == 0 && this.latestView != null) {
            this.sortIcon.setVisibility(View.VISIBLE);

        }
        if (page == 1 && this.categoryView != null) {
            this.sortIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.theme_tab_activity);
        // Locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Any failure while starting the service is swallowed, and the screen still builds.
        try {
            int serviceState = ThemeConfigService.state;
            Intent intent = new Intent(this, ThemeConfigService.class);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // The stored config version is sent to the service and defaults to 0 when it has never
            // been saved.
            int extraThemeVersion = sp.getInt("extra_theme_version", 0);
            intent.setAction("com.welrovan.theme.ACTION_GET_THEME_CONFIG");
            intent.putExtra("extra_theme_version", extraThemeVersion);
            startService(intent);
        } catch (Exception e) {
        }

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float dpi = dm.densityDpi;
        double x = Math.pow(display.getWidth(), 2.0D);
        double y = Math.pow(display.getHeight(), 2.0D);
        float diagonalPixels = (float)Math.sqrt(x + y);
        // Diagonal pixels divided by dpi approximates the diagonal in inches. For example, 480x800
        // at 240 dpi gives about 933 / 240, or 3.89, which counts as small, while 720x1280 at 320
        // dpi gives about 1469 / 320, or 4.59, which does not.
        if (((double)(diagonalPixels / dpi)) < 4.1D) {
            isSmallScreen = true;
        }

        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable((Drawable)null);
        }
        // ThemeUtil is initialized before either tab view is constructed.
        ThemeUtil.init(this);

        this.latestView = new ThemeLatestView(this, null);
        this.latestView.onCreate();

        this.categoryView = new ThemeCategoryView(this, null, 0);
        this.categoryView.onCreate();

        this.isWinner = "com.winner.launcher".equals(getPackageName());

        //Init views
        this.tabLayout = (ThemeTab)this.findViewById(R.id.indicator_layout);
        this.viewPager = (ViewPager)this.findViewById(R.id.viewpage);
        this.sortIcon = (ImageView) this.findViewById(R.id.theme_sort);

        // For one host package the sort icon is tinted. mutate() keeps the tint from reaching
        // other users of the same drawable.
        if (this.isWinner) {
            Drawable drawable = sortIcon.getDrawable().mutate();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.winner_theme_primary_color));
            this.sortIcon.setImageDrawable(drawable);
        }
        // Each view's index in pages has to match the index given to addTab, because the pager and
        // the tab strip are kept in step by position.
        this.pages.add(this.latestView);
        this.tabLayout.addTab(0, this.getString(R.string.theme_latest_tab_name), new TabClickListener(this, 4));

        this.pages.add(this.categoryView);
        this.tabLayout.addTab(1, this.getString(R.string.theme_categories_tab_name), new CallbackAdapter((Object) this, 4));

        this.currentPage = 0;
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this.pages);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(this.currentPage);
        this.tabLayout.setCurrentTab(this.currentPage);
        // Both this activity and the tab strip receive page events, so the indicator and
        // selectPage each react to swipes.
        this.viewPager.setOnPageChangeListener(this);
        // attach the tab indicator to the pager
        this.viewPager.addOnPageChangeListener(this.tabLayout);
        this.tabLayout.hasViewPager = true;
        // Places the indicator under the current tab right away instead of waiting for the first
        // page event.
        this.tabLayout.moveIndicator(this.tabLayout.getChildAt(this.tabLayout.currentIndex));
        this.sortIcon.setOnClickListener(new ClickListener(this, 4));

        this.receiver = new SidebarBroadcastReceiver(this, 5);
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        ContextCompat.registerReceiver(this, this.receiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onBackPressed() {
        // LauncherFlags.finishOnBack chooses between finishing directly and the default back
        // handling.
        if (LauncherFlags.finishOnBack) {
            this.finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.latestView != null) {
            this.latestView.onDestroy();
        }

        // Pairs with the registration at the end of onCreate.
        this.unregisterReceiver(this.receiver);
        ListUtils.release(this);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.selectPage(position);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The analytics session is paused and resumed together with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
