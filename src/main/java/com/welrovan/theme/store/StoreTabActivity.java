/*
 * Base for tabbed store screens: onCreate sets the layout, initialises ThemeUtil and finds the tab
 * strip and pager, then subclasses call addPage per page and setUpPager last. Tab clicks and
 * swipes both go through selectTab, which keeps currentPage, the pager and the strip in step.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.android13.R;
import com.welrovan.theme.ThemeUtil;

import java.util.ArrayList;

import app.themestore.TabPagerAdapter;
import callbacks.TaskCallback;

public abstract class StoreTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
	public final ArrayList<TabView> pages = new ArrayList<>();
	public ThemeTab tabLayout;
	public ViewPager viewPager;
	public int currentPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_tab_activity);
		ThemeUtil.init(this);
		findViewById(R.id.theme_sort).setVisibility(View.GONE);
		tabLayout = findViewById(R.id.indicator_layout);
		viewPager = findViewById(R.id.viewpage);
	}

	protected void addPage(TabView page, int title, TaskCallback onClick) {
		// Each page is created before its tab is added; the tab's index is the page count so far,
		// its slot in pages.
		page.onCreate();
		tabLayout.addTab(pages.size(), getString(title), onClick);
		pages.add(page);
	}

	protected void setUpPager() {
		viewPager.setAdapter(new TabPagerAdapter(pages));
		viewPager.setOnPageChangeListener(this);
		viewPager.addOnPageChangeListener(tabLayout);
		// Until this is set, the strip's onPageScrolled ignores scrolling.
		tabLayout.hasViewPager = true;
		tabLayout.setCurrentTab(0);
	}

	public void selectTab(int tab) {
		// When a tab click calls this, setCurrentItem fires onPageSelected, which calls back with
		// the same index and stops here.
		if (currentPage != tab) {
			currentPage = tab;
			viewPager.setCurrentItem(tab);
			tabLayout.setCurrentTab(tab);
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each page's onDestroy runs after the activity's own teardown.
		for (TabView page : pages) page.onDestroy();
	}
}
