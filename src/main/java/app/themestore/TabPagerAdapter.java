/*
 * Pages a fixed list of prebuilt views. Each page's key object is the View itself, so
 * isViewFromObject compares by identity.
 */
package app.themestore;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends PagerAdapter {
	public final ArrayList pages;

	public TabPagerAdapter(ArrayList pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pages.get(position);
		// A view that already has a parent is not added again, because adding a view that has a
		// parent throws.
		if (page.getParent() == null) container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaching the view lets a later instantiateItem add it back.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
