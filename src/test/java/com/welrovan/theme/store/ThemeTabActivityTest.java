/*
 * Checks, right after setup and with no further driving, that the theme store shows two tabs
 * labelled Latest and Categories. It also checks that the page list holds the latest view first
 * and the category view second.
 */
package com.welrovan.theme.store;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThemeTabActivityTest {

    @Test
    public void showsLatestAndCategoriesTabs() {
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();

        assertEquals(2, activity.tabLayout.getChildCount());
        assertEquals("Latest", ((TextView) activity.tabLayout.getChildAt(0)).getText().toString());
        assertEquals("Categories", ((TextView) activity.tabLayout.getChildAt(1)).getText().toString());
        assertEquals(activity.latestView, activity.pages.get(0));
        assertEquals(activity.categoryView, activity.pages.get(1));
    }
}
