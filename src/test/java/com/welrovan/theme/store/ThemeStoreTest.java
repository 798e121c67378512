/*
 * Exercises the theme and wallpaper store screens under Robolectric against a StandInServer that
 * up() starts fresh for each test and publishes through the app.server system property. The static
 * theme config is reset by reflection before each test, so one test's JSON cannot reach the next.
 * Most tests build an activity, call drive after any step that starts background work, and then
 * check views, started intents, broadcasts and toasts. store() and detail() are shared entry
 * points: detail() goes through the latest grid of the store to reach the download screen for one
 * tile. Each theme folder a test creates under Utilities.themeDir is deleted again once its checks
 * pass.
 */
package com.welrovan.theme.store;

import static com.welrovan.android13.StartActivity.drive;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.a13.ad.billing.PrimeActivity;
import com.a13.ad.billing.UpgradePrimeDialogActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lib.request.PrefUtils;
import com.welrovan.android13.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import config.LauncherFlags;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import model.ThemeInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;
import util.Utilities;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    StandInServer s;
    Application app;

    @Before
    public void up() throws Exception {
        // The server's url() goes into app.server, and down() clears that property after every
        // test, so no address outlives the test that set it.
        s = StandInServer.start(0);
        System.setProperty("app.server", s.url());
        app = RuntimeEnvironment.getApplication();
        // Clears whatever config a previous test left in ThemeConfigService's static field. Tests
        // that need particular JSON call setConfig again after this.
        setConfig(null);
    }

    @After
    public void down() {
        s.stop();
        System.clearProperty("app.server");
    }

    /**
     * Writes the private static field named config by reflection; passing null as the target works
     * only because the field is static. A renamed field makes every test fail here with
     * NoSuchFieldException.
     */
    static void setConfig(String json) throws Exception {
        java.lang.reflect.Field f = ThemeConfigService.class.getDeclaredField("config");
        f.setAccessible(true);
        f.set(null, json);
    }

    /**
     * Sets up the store and then drives, so the config fetch that setup starts has finished and
     * the latest list is filled before callers look at it.
     */
    ThemeTabActivity store() throws Exception {
        ThemeTabActivity a = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        drive(1500);
        return a;
    }

    /**
     * Each entry becomes its name followed directly by its position, with single spaces between
     * entries; Night at 0 and Ocean at 1 give "Night0 Ocean1". An empty list gives an empty
     * string, and any element that is not a ThemeInfo throws ClassCastException.
     */
    static String names(ArrayList list) {
        StringBuilder b = new StringBuilder();
        for (Object o : list) b.append(((ThemeInfo) o).name).append(((ThemeInfo) o).position).append(' ');
        return b.toString().trim();
    }

    @Test
    public void storeFetchesConfigFillsLatestAndSorts() throws Exception {
        ThemeTabActivity a = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // Read before any driving, so this sees the request, not its result; peek leaves the
        // intent in place. The version extra is 0 because nothing is stored yet.
        Intent i = shadowOf(app).peekNextStartedService();
        assertEquals("com.welrovan.theme.ACTION_GET_THEME_CONFIG", i.getAction());
        assertEquals(0, i.getIntExtra("extra_theme_version", -1));
        drive(1500);
        // After driving, the fetched version has been saved under the same key the request extra
        // used.
        assertEquals(2, android.preference.PreferenceManager.getDefaultSharedPreferences(app).getInt("extra_theme_version", 0));
        assertTrue(ThemeConfigService.getThemeConfig().contains("Ocean"));
        ThemeLatestView l = a.latestView;
        assertEquals("Night0 Ocean1 Forest2 Sunset3", names(l.themes));
        assertEquals(View.GONE, l.progressView.getVisibility());
        assertEquals(4, l.gridView.getAdapter().getCount());
        View tile = l.adapter.getView(1, null, l.gridView);
        assertEquals("Ocean", ((TextView) tile.findViewById(R.id.theme_name)).getText().toString());
        // Gives the cover image time to load into the tile built just above.
        drive(500);
        assertNotNull(((android.widget.ImageView) tile.findViewById(R.id.theme_cover)).getDrawable());
        // Empties the image disk cache and asks for the same tile again, so the second cover must
        // appear without a cached file. listFiles returns null if the folder is missing, so this
        // relies on the first load having created it.
        for (File f : new File(app.getCacheDir(), "image_manager_disk_cache").listFiles()) f.delete();
        tile = l.adapter.getView(1, null, l.gridView);
        drive(500);
        assertNotNull(((android.widget.ImageView) tile.findViewById(R.id.theme_cover)).getDrawable());
        // Each position number moves with its theme, so sorting reorders the entries without
        // renumbering them.
        a.sortIcon.performClick();
        assertEquals("Sunset3 Ocean1 Forest2 Night0", names(l.themes));
    }

    @Test
    public void installedBroadcastRefreshesAndToastsOffline() throws Exception {
        ThemeTabActivity a = store();
        // Emptying the list first means the size check below can only pass if the broadcast
        // refilled it.
        a.latestView.themes.clear();
        app.sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(app.getPackageName()));
        drive(1000);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(4, a.latestView.themes.size());
        a.latestView.themes.clear();
        // With no active network, the same refresh shows the offline toast but still restores all
        // four themes, so the list is refilled without a new fetch succeeding.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("com.welrovan.themeaction_uninstalled_theme").setPackage(app.getPackageName()));
        drive(1000);
        assertEquals("Network is not available, please check", ShadowToast.getTextOfLatestToast());
        assertEquals(4, a.latestView.themes.size());
    }

    @Test
    public void tabsAndSwipeSelectPage() throws Exception {
        ThemeTabActivity a = store();
        // Clicking a tab and calling setCurrentItem on the pager both have to update currentPage,
        // the tab highlight and the sort icon, which is shown only on page 0.
        a.tabLayout.getChildAt(1).performClick();
        assertEquals(1, a.currentPage);
        assertEquals(1, a.tabLayout.currentIndex);
        assertEquals(View.GONE, a.sortIcon.getVisibility());
        a.tabLayout.getChildAt(0).performClick();
        assertEquals(0, a.currentPage);
        assertEquals(View.VISIBLE, a.sortIcon.getVisibility());
        a.viewPager.setCurrentItem(1);
        assertEquals(1, a.currentPage);
        assertEquals(1, a.tabLayout.currentIndex);
        assertEquals(View.GONE, a.sortIcon.getVisibility());
    }

    @Test
    public void backFinishesWithAndWithoutFlag() throws Exception {
        ThemeTabActivity a = store();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // finishOnBack is a static flag shared by all tests, so the finally block resets it even
        // when an assertion fails.
        LauncherFlags.finishOnBack = true;
        try {
            a = store();
            a.onBackPressed();
            assertTrue(a.isFinishing());
        } finally {
            LauncherFlags.finishOnBack = false;
        }
    }

    @Test
    public void categoryTileOpensCategoryScreen() throws Exception {
        ThemeTabActivity a = store();
        ThemeCategoryView c = a.categoryView;
        View tile = c.gridView.getAdapter().getView(0, null, c.gridView);
        assertEquals("Nature", tile.getTag());
        // Tiles take their height from the adapter's itemHeight, not from their layout.
        assertEquals(c.adapter.itemHeight, tile.getLayoutParams().height);
        c.gridView.performItemClick(tile, 0, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeEachCategoryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Nature", i.getStringExtra("wallpaper_data"));
        // A folder named after a theme marks it installed, so Forest must be left out of the
        // category list.
        File forest = new File(Utilities.themeDir + "Forest");
        forest.mkdirs();
        // The title shows the extra exactly as given, while matching still finds Nature's themes,
        // so the category match trims spaces and ignores case.
        i.putExtra("wallpaper_data", " nATure ");
        ThemeEachCategoryActivity e = Robolectric.buildActivity(ThemeEachCategoryActivity.class, i).setup().get();
        assertEquals(" nATure ", e.titleText.getText().toString());
        assertEquals("Ocean1", names(e.themes));
        assertEquals(1, e.gridView.getAdapter().getCount());
        forest.delete();
        // With the Forest folder gone, the uninstalled broadcast makes the open screen reload.
        // Idling the main looper delivers it, and Forest joins Ocean for a count of 2.
        app.sendBroadcast(new Intent("com.welrovan.themeaction_uninstalled_theme").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, e.gridView.getAdapter().getCount());
        e.finishIcon.performClick();
        assertTrue(e.isFinishing());
    }

    @Test // after a process restart: the cached config alone
    public void categoryScreenReadsCachedConfig() throws Exception {
        // Nothing is driven after fetch. Once the static copy and ThemeUtil.context are cleared,
        // the two Nature themes found below can only come from what fetch stored.
        ThemeConfigService.fetch(app, 0);
        setConfig(null);
        com.welrovan.theme.ThemeUtil.context = null;
        Intent i = new Intent(app, ThemeEachCategoryActivity.class).putExtra("wallpaper_data", "Nature");
        assertEquals(2, Robolectric.buildActivity(ThemeEachCategoryActivity.class, i).setup().get().themes.size());
    }

    @Test
    public void categoryParseRules() throws Exception {
        // Each theme built from this template has two preview URLs, the second with a ZZZ_winner_
        // prefix and a query, and one category name.
        String t = "{\"theme_name\":\"%s\",\"theme_preview\":[\"http://h/%s.png\",\"http://h/ZZZ_winner_%s.png?a=1\"],\"category_name\":[\"%s\"]}";
        String a1 = String.format(t, "A", "A", "A", "Dark"), b = String.format(t, "B", "B", "B", "Dark"), c = String.format(t, "C", "C", "C", "Nature");
        // A comes from layer_themes and gets position 0, while B and C from themes get 1 and 2, so
        // positions run through layer_themes first.
        setConfig("{\"themes\":[" + b + "," + c + "],\"layer_themes\":[" + a1 + "]}");
        Intent i = new Intent(app, ThemeEachCategoryActivity.class).putExtra("wallpaper_data", "dark");
        ThemeEachCategoryActivity e = Robolectric.buildActivity(ThemeEachCategoryActivity.class, i).setup().get();
        String n = names(e.themes);
        // The filter "dark" matches the category Dark. The order of the two results is not fixed,
        // so either order is accepted.
        assertTrue(n, n.equals("A0 B1") || n.equals("B1 A0"));
        ThemeInfo info = (ThemeInfo) e.themes.get(n.startsWith("A") ? 0 : 1);
        assertEquals("com.welrovan.theme.A", info.packageName);
        // The package name is the theme name after com.welrovan.theme., only the first preview URL
        // is kept, and it also serves as the cover.
        assertEquals("[http://h/A.png]", info.previews.toString());
        assertEquals("http://h/A.png", info.coverUrl);
        new File(Utilities.themeDir + "A").mkdirs();
        // Marking A installed and reloading in place drops it, leaving only B.
        e.loadThemes();
        assertEquals(1, e.themes.size());
        assertEquals("B", ((ThemeInfo) e.themes.get(0)).name);
        new File(Utilities.themeDir + "A").delete();
        // With no layer_themes array, and D lacking category_name, nothing is listed, B included.
        setConfig("{\"themes\":[" + b + ",{\"theme_name\":\"D\",\"theme_preview\":[\"x\"]}]}");
        e.loadThemes();
        assertEquals(0, e.themes.size());
        // With no themes array, nothing is listed either, even though A matches.
        setConfig("{\"layer_themes\":[" + a1 + "]}");
        e.loadThemes();
        assertEquals(0, e.themes.size());
        setConfig("{\"layer_themes\":[{\"theme_name\":\"E\",\"category_name\":[]}],\"themes\":[{\"theme_name\":\"F\",\"category_name\":[\"Dark\"]},"
                + String.format(t, "G", "G", "G", "").replace("[\"\"]", "[]") + "," + b + "]}");
        // E, F, G and B parse, and only F and B carry Dark; F has no previews but is still listed.
        e.loadThemes();
        assertEquals(2, e.themes.size());
        // The parser returns all four entries, including those with empty categories, so the
        // category filtering happens in the screen.
        assertEquals(4, com.welrovan.theme.ThemeUtil.parseThemes(ThemeConfigService.getThemeConfig()).size());
    }

    /**
     * Tile 1 of the latest grid is Ocean and tile 3 is Sunset in the order the server supplies.
     * The started intent is reused to build the download screen.
     */
    ThemeDownloadActivity detail(int tile) throws Exception {
        ThemeTabActivity a = store();
        a.latestView.adapter.getView(tile, null, a.latestView.gridView).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeDownloadActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(ThemeDownloadActivity.class, i).setup().get();
    }

    @Test
    public void likeTogglesBothWays() throws Exception {
        ThemeDownloadActivity d = detail(1);
        assertEquals("Ocean", d.binding.nameView.getText().toString());
        assertEquals("250", d.binding.likeCountView.getText().toString());
        d.binding.likeButton.performClick();
        assertEquals("251", d.binding.likeCountView.getText().toString());
        assertTrue(d.themeItem.isLiked);
        // The like button's drawable resource tracks the liked state: ic_love_selected after a
        // like and ic_love after an unlike.
        assertEquals(R.drawable.ic_love_selected, shadowOf(d.binding.likeButton.getDrawable()).getCreatedFromResId());
        d.binding.likeButton.performClick();
        assertEquals("250", d.binding.likeCountView.getText().toString());
        assertFalse(d.themeItem.isLiked);
        assertEquals(R.drawable.ic_love, shadowOf(d.binding.likeButton.getDrawable()).getCreatedFromResId());
        // A third click likes again, and the fresh screen opened below shows 251, so the like
        // outlives the screen it was made on.
        d.binding.likeButton.performClick();
        d = detail(1);
        assertEquals("251", d.binding.likeCountView.getText().toString());
    }

    @Test
    public void downloadThenApply() throws Exception {
        ThemeDownloadActivity d = detail(1);
        File dir = new File(Utilities.themeDir + "Ocean");
        assertFalse(dir.exists());
        assertEquals(app.getString(R.string.theme_download), d.binding.actionButton.getText().toString());
        d.binding.actionButton.performClick();
        drive(1500);
        assertTrue(dir.isDirectory());
        // A successful install broadcasts the same installed action that the store screens listen
        // for.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(b -> "com.welrovan.themeaction_installed_theme".equals(b.getAction())));
        assertEquals(app.getString(R.string.theme_apply), d.binding.actionButton.getText().toString());
        d.binding.actionButton.performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), i.getComponent().getClassName());
        ThemeApplyActivity p = Robolectric.buildActivity(ThemeApplyActivity.class, i).setup().get();
        drive(1000);
        // Fires the pre-draw listeners by hand, so any sizing done there has run before the width
        // checks.
        p.binding.previewImage.getViewTreeObserver().dispatchOnPreDraw();
        View parent = (View) p.binding.previewImage.getParent();
        assertTrue(p.binding.previewImage.getLayoutParams().width > 0);
        assertTrue(p.binding.previewImage.getLayoutParams().width < parent.getWidth());
        // A taller screen, with app.server moved away from the test server to port 1 of localhost;
        // down() clears it afterwards. The preview's height from its layout params must still
        // match its measured height.
        RuntimeEnvironment.setQualifiers("+h900dp");
        System.setProperty("app.server", "http://127.0.0.1:1/");
        ThemeApplyActivity tall = Robolectric.buildActivity(ThemeApplyActivity.class, i).setup().get();
        drive(300);
        assertEquals(tall.binding.previewImage.getLayoutParams().height, tall.binding.previewImage.getHeight());
        p.binding.applyButton.performClick();
        assertNotNull(p.applyDialog);
        // The apply dialog is open right after the click and is gone once the main looper idles,
        // with the success toast shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(p.applyDialog);
        assertEquals("Theme applied, go back to desktop to use", ShadowToast.getTextOfLatestToast());
        PrefUtils.deleteFile(dir);
    }

    @Test // a zip cut off inside its data leaves nothing in the theme folder
    public void brokenZipLeavesNoTheme() throws Exception {
        ThemeDownloadActivity d = detail(1);
        // The relative path assumes the tests run from the project root.
        byte[] zip = java.nio.file.Files.readAllBytes(new File("stubs/server/data/files/ocean.zip").toPath());
        // Puts the first 80 bytes of the served archive at Ocean.zip in the theme folder. After
        // the click there must be no Ocean folder, no Ocean.part and no install broadcast.
        java.nio.file.Files.write(new File(Utilities.themeDir + "Ocean.zip").toPath(), java.util.Arrays.copyOf(zip, 80));
        d.binding.actionButton.performClick();
        drive(1500);
        assertFalse(new File(Utilities.themeDir + "Ocean").exists());
        assertFalse(new File(Utilities.themeDir + "Ocean.part").exists());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(b -> b.getAction().endsWith("installed_theme")));
    }

    @Test // a prime theme: the upgrade dialog until billing says paid
    public void primeThemeNeedsUpgradeUntilPaid() throws Exception {
        ThemeDownloadActivity d = detail(3);
        File dir = new File(Utilities.themeDir + "Sunset");
        d.binding.actionButton.performClick();
        drive(1500);
        // Without a purchase, download opens the upgrade dialog and installs nothing.
        assertEquals(UpgradePrimeDialogActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dir.exists());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(b -> b.getAction().endsWith("installed_theme")));
        // These static BillingClient fields make billing report a purchased prime item while
        // PrimeActivity is set up. The finally block restores billing as unavailable for later
        // tests, and after this setup the same click downloads.
        BillingClient.testResponseCode = BillingClient.OK;
        BillingClient.testPurchases.add(new Purchase("prime", Purchase.PURCHASED));
        try {
            Robolectric.buildActivity(PrimeActivity.class).setup();
        } finally {
            BillingClient.testResponseCode = BillingClient.BILLING_UNAVAILABLE;
            BillingClient.testPurchases.clear();
        }
        d.binding.actionButton.performClick();
        drive(1500);
        assertTrue(dir.isDirectory());
        PrefUtils.deleteFile(dir);
    }

    @Test
    public void wallpaperStoreTabsOnlineAndLive() throws Exception {
        WallpaperTabActivity w = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        drive(1500);
        assertEquals(3, w.wallpaperPage.adapter.getCount());
        assertEquals("Nature", w.wallpaperPage.adapter.names[0]);
        w.tabLayout.getChildAt(1).performClick();
        assertEquals(1, w.currentPage);
        w.tabLayout.getChildAt(0).performClick();
        assertEquals(0, w.currentPage);
        assertEquals(2, w.livePage.adapter.items.size());
        assertTrue(w.livePage.adapter.itemWidth > 0);
        // The live tile height is the width times 1.777, truncated; a width of 300 gives 533.1 and
        // so 533.
        assertEquals((int) (w.livePage.adapter.itemWidth * 1.777f), w.livePage.adapter.itemHeight);
    }

    @Test
    public void mineTabsShowWallpapersAndThemeApps() throws Exception {
        // An empty file is enough, since it is counted below as one wallpaper.
        new FileOutputStream(new File(MineWallpaperView.folder(app), "1.jpg")).close();
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "org.example.theme";
        // A launcher theme app is faked by resolving the org.adw.launcher.THEMES intent to this
        // package, which the local tab then lists.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), ri);
        MineTabActivity m = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        drive(1000);
        MineWallpaperView mine = (MineWallpaperView) m.pages.get(1);
        assertEquals(2, MineWallpaperView.state);
        assertEquals(1, mine.adapter.getCount());
        WallpaperLocalView local = (WallpaperLocalView) m.pages.get(2);
        assertEquals("org.example.theme", ((ThemeInfo) local.themes.get(0)).packageName);
        m.tabLayout.getChildAt(2).performClick();
        assertEquals(2, m.currentPage);
    }

    @Test
    public void wallpaperCategoryLoadsOrTimesOut() throws Exception {
        Intent i = new Intent(app, WallpaperEachCategoryActivity.class).putExtra("wallpaper_data", "Nature");
        WallpaperEachCategoryActivity w = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, i).setup().get();
        drive(1000);
        assertEquals(2, w.wallpapers.size());
        assertFalse(w.loadingDialog.isShowing());
        i.putExtra("wallpaper_data", "None");
        w = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, i).setup().get();
        // For an unknown category the loading dialog is still up after 500 ms. It closes with the
        // timeout toast within the next 16 seconds of looper time.
        drive(500);
        assertTrue(w.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(w.loadingDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropperToastsZoomsAndApplies() throws Exception {
        File f = new File(app.getCacheDir(), "w.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            // An 800 x 1600 image written to the cache directory, whose path is passed in the
            // intent.
            Bitmap.createBitmap(800, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Intent i = new Intent(app, WallpaperCropperActivity.class).putExtra(WallpaperCropperActivity.EXTRA_IMAGE, f.getPath());
        WallpaperCropperActivity c = Robolectric.buildActivity(WallpaperCropperActivity.class, i).setup().get();
        drive(500);
        assertNotNull(c.originalBitmap);
        c.findViewById(R.id.cropper_resolution).performClick();
        // The resolution toast reports the cropped bitmap once one exists and otherwise the
        // original.
        Bitmap b = c.croppedBitmap != null ? c.croppedBitmap : c.originalBitmap;
        assertEquals("Wallpaper resolution: " + b.getWidth() + " x " + b.getHeight(), ShadowToast.getTextOfLatestToast());
        float before = scale(c.imageView);
        pinch(c.imageView);
        // The pinch must raise the zoom and produce a cropped bitmap, and applying then saves
        // exactly one file to the mine folder.
        assertTrue(scale(c.imageView) > before);
        assertNotNull(c.croppedBitmap);
        c.findViewById(R.id.cropper_apply).performClick();
        assertTrue(c.isFinishing());
        assertEquals(1, MineWallpaperView.folder(app).list().length);
    }

    /**
     * Index 0 of the nine matrix values is the x scale, which equals the zoom factor while no
     * rotation is applied.
     */
    static float scale(TransformSetImageView v) {
        float[] m = new float[9];
        v.transformMatrix.getValues(m);
        return m[0];
    }

    /**
     * Finger 0 goes down at (100, 200), finger 1 joins at x 140 and they then move apart 20 px per
     * step each way. At k = 5 they sit at 0 and 240, a 240 px gap against the starting 40 px.
     */
    static void pinch(View v) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        p[1].id = 1;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int k = 0; k < 6; k++) {
            MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            c[0].x = 100 - 20 * k; c[0].y = 200; c[1].x = 140 + 20 * k; c[1].y = 200;
            // The first two-finger event announces pointer index 1 going down, shifted into the
            // action's pointer-index bits; every later event is a move.
            int action = k == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k + 20, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 220, 200, 0));
    }
}
