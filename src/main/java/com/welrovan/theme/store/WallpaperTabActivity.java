/*
 * Builds the wallpaper store screen with two pages, online categories and live wallpapers. It also
 * listens for the online view's ACTION_ONLINE broadcast from onCreate until onDestroy.
 */
package com.welrovan.theme.store;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.search.task.CallbackAdapter;
import app.search.task.CallbackHolder;
import app.tasks.SystemEventReceiver;

import com.welrovan.android13.R;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;

public class WallpaperTabActivity extends StoreTabActivity {
	public WallpaperOnlineView wallpaperPage;
	public LiveWallpaperTabView livePage;
	public boolean refreshing;
	public SystemEventReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new SystemEventReceiver(this, 4);
		// Registered as not exported, which matches the package-limited intent the online view
		// sends.
		ContextCompat.registerReceiver(this, receiver, new IntentFilter(WallpaperOnlineView.ACTION_ONLINE), ContextCompat.RECEIVER_NOT_EXPORTED);
		wallpaperPage = new WallpaperOnlineView(this);
		livePage = new LiveWallpaperTabView(this, null, 0);
		addPage(wallpaperPage, R.string.wallpaper_online_tab_name, new CallbackAdapter((Object) this, 0));
		addPage(livePage, R.string.wallpaper_live_tab_name, new CallbackHolder(this));
		setUpPager();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the same receiver instance that onCreate registered; unregistering one that
		// was never registered would throw.
		unregisterReceiver(receiver);
	}
}
