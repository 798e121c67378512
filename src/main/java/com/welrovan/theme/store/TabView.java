/*
 * Base frame for store tab pages, with empty hooks; StoreTabActivity calls onCreate when adding a
 * page and onDestroy on teardown.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout {
	public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void onCreate() {}

	public void onDestroy() {}

	public void onStart() {}

	public void update() {}
}
