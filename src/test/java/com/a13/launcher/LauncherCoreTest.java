/*
 * Robolectric tests that drive launcher screens through clicks, activity results and looper time,
 * then check the views, the started intents and the stored data that follow. Tests that start the
 * Launcher first start server.StandInServer and put its URL in the "app.server" system property,
 * then clear it once startup has run. Three static helpers are shared by all tests: start builds
 * and sets up an activity, main returns the main looper's shadow, and flushWorker waits on
 * LauncherModel's worker. Stored state such as the FavoriteStore database and shared preferences
 * lives in the Robolectric application, so a second store or activity opened in the same test
 * reads what the first one wrote.
 */
package com.a13.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.util.Xml;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.FragmentActivity;
import com.a13.ad.billing.*;
import com.a13.launcher.allapps.AllAppsContainerView;
import com.a13.launcher.dialog.SetDefaultLauncherDialog;
import com.a13.launcher.widget.custom.SamsungClockWidgetBean;
import com.example.feedback_client.*;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.material.widget.Switch;
import com.material.widget.FloatingActionButton;
import com.welrovan.android13.R;
import com.welrovan.android13.StartActivity;
import com.welrovan.editlib.*;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.*;
import anim.ProgressDrawable;
import drawable.AnimatedStateDrawable;
import favorites.FavoriteStore;
import java.io.*;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BiFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class LauncherCoreTest {

    /**
     * Covers a whole launch path: bind the drawer, launch an app, count the launch, rebind with a
     * new launcher app, then pick a background image for the compose widget.
     */
    @Test
    public void launcherBindsDrawerCountsLaunchAndPicksWidgetImage() throws Exception {
        // The property is set before the Launcher is built and cleared only after
        // StartActivity.drive(500) returns, so startup and the driven period both run with the
        // server URL in place.
        server.StandInServer s = server.StandInServer.start(0);
        System.setProperty("app.server", s.url());
        Launcher l = start(Launcher.class);
        StartActivity.drive(500);
        s.stop();
        System.clearProperty("app.server");
        assertTrue(((ViewGroup) l.findViewById(R.id.custom_widgets)).getChildCount() > 1);
        ViewGroup grid = (ViewGroup) ((ViewGroup) l.findViewById(R.id.apps_view)).getChildAt(2);
        BubbleTextView icon = (BubbleTextView) grid.getChildAt(0);
        assertNotNull(icon.getCompoundDrawables()[1]);
        ComponentName cn = ((ShortcutInfo) icon.getTag()).componentName;
        // The click must start exactly the component stored in the icon's ShortcutInfo tag.
        icon.performClick();
        assertEquals(cn, shadowOf(l).getNextStartedActivity().getComponent());
        // Flushing the worker before reading FavoriteStore lets any write queued by the click
        // finish, so the count reads 1 and not 0.
        flushWorker();
        assertEquals(1, new FavoriteStore(l).findItem(cn).count);
        ResolveInfo ri = new ResolveInfo();
        ri.nonLocalizedLabel = "N";
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "n.p";
        // A launcher-category activity for package "n.p" is registered after startup and the
        // drawer is rebound. "n.p" then leads predictedApps, while the app launched once stays
        // first in child 1.
        shadowOf(l.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        AllAppsContainerView apps = l.findViewById(R.id.apps_view);
        apps.bind(new LauncherModel(l), new IconCache(l), new FavoriteStore(l));
        flushWorker();
        // Idling the main looper after the worker flush lets results posted back from the worker
        // reach the views before they are read.
        main().idle();
        assertEquals("n.p", apps.mApps.predictedApps.get(0).componentName.getPackageName());
        assertEquals(cn, ((ShortcutInfo) ((ViewGroup) apps.getChildAt(1)).getChildAt(0).getTag()).componentName);

        l.findViewById(R.id.compose_bg).performClick();
        // The compose_bg click starts an activity for result; that same intent is handed back
        // below so the result reaches the matching request.
        Intent pick = shadowOf(l).getNextStartedActivityForResult().intent;
        File f = new File(l.getCacheDir(), "p.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A real 4x4 PNG is written so the returned file Uri can be decoded into the
            // ImageView's drawable.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(l).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertNotNull(((ImageView) l.findViewById(R.id.compose_bg)).getDrawable());
    }

    @Test
    public void drawerOpensEveryScreenEntry() throws Exception {
        server.StandInServer s = server.StandInServer.start(0);
        System.setProperty("app.server", s.url());
        Launcher l = start(Launcher.class);
        flushWorker();
        main().idle();
        s.stop();
        System.clearProperty("app.server");
        ViewGroup grid = (ViewGroup) ((ViewGroup) l.findViewById(R.id.apps_view)).getChildAt(2);
        // Every grid entry is clicked first, and the started intents are collected afterwards.
        for (int i = 0; i < grid.getChildCount(); i++) grid.getChildAt(i).performClick();
        HashSet<ComponentName> opened = new HashSet<>();
        // The loop takes started intents until getNextStartedActivity returns null. The set makes
        // the check independent of click order and of duplicate launches.
        for (Intent i; (i = shadowOf(l).getNextStartedActivity()) != null; ) opened.add(i.getComponent());
        for (Class<?> c : new Class<?>[]{com.welrovan.theme.store.WallpaperTabActivity.class, com.welrovan.theme.store.MineTabActivity.class,
                SelectAppsActivity.class, EyeProtectionActivity.class, com.liblauncher.freestyle.FreeStyleSelectStyleActivity.class, MainActivity.class})
            assertTrue(c.getName(), opened.contains(new ComponentName(l, c)));
    }

    /**
     * The countDown task is posted behind the work already queued on the worker. The result of
     * await is ignored, so after 9 seconds the helper returns anyway and a stuck worker shows up
     * as a later assertion failure, not a timeout.
     */
    static void flushWorker() throws Exception {
        CountDownLatch d = new CountDownLatch(1);
        LauncherModel.worker().post(d::countDown);
        d.await(9, TimeUnit.SECONDS);
    }

    @Test
    public void launchCountInsertsThenBumps() throws Exception {
        FavoriteStore store = new FavoriteStore(getApplication());
        ComponentName cn = new ComponentName("a.b", "a.b.C");
        store.recordLaunch(cn);
        store.recordLaunch(cn);
        flushWorker();
        // Rows are keyed by the flattened component name, here "a.b/a.b.C".
        try (Cursor c = store.dbHelper.getReadableDatabase().rawQuery("SELECT count FROM favorite WHERE componentname=?", new String[]{cn.flattenToString()})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
        // A fresh FavoriteStore must read the same count back from the database, not from the
        // first store's memory.
        assertEquals(2, new FavoriteStore(getApplication()).findItem(cn).count);
    }

    @Test
    public void iconPickerGroupsRowsOfFiveWithHeadersAndImageRow() throws Exception {
        Resources app = getApplication().getResources();
        String pkg = getApplication().getPackageName();
        ComponentName cn = new ComponentName("x.y", "x.y.Main");
        StringBuilder xml = new StringBuilder("<r><category title='Top'/>");
        for (String n : new String[]{"app_check", "app_uncheck", "app_check", "nope", "ic_love", "ic_love_selected", "item_display", "item_hide", "search_ic_cards"})
            xml.append("<item drawable='").append(n).append("'/>");
        xml.append("<category title='More'/><item drawable='ic_theme_back'/></r>");
        String filter = "<r><item component='" + cn + "' drawable='ic_love'/></r>";
        PackageInfo pi = new PackageInfo();
        pi.packageName = "icon.pack";
        shadowOf(getApplication().getPackageManager()).installPackage(pi);
        // getIdentifier maps the xml names "drawable" to 1 and "appfilter" to 2, and any other xml
        // name to 0. Every other type is looked up in the app's own package, so the pack's
        // drawable names become the app's R.drawable ids and "nope" becomes 0.
        ShadowPackageManager.resources.put("icon.pack", new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String p) {
                if (type.equals("xml")) return name.equals("drawable") ? 1 : name.equals("appfilter") ? 2 : 0;
                return app.getIdentifier(name, type, pkg);
            }

            @Override
            public XmlResourceParser getXml(int id) {
                try {
                    XmlPullParser x = Xml.newPullParser();
                    x.setInput(new StringReader(id == 1 ? xml.toString() : filter));
                    // XmlResourceParser is an interface, so a Proxy forwards each call by
                    // reflection to a pull parser reading the inline XML. id 1 reads the drawable
                    // list, and any other id reads the filter.
                    return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{XmlResourceParser.class}, (o, m, a) -> m.invoke(x, a));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "icon.pack";
        // Answering the "org.adw.launcher.THEMES" intent with icon.pack is what makes the pack
        // appear to the launcher.
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), ri);
        EditInfoActivity e = Robolectric.buildActivity(EditInfoActivity.class, new Intent().putExtra("component", cn)).setup().get();
        // A long click on edit_icon opens the icon picker, whereas a plain click opens the image
        // picker, as the next test shows.
        e.findViewById(R.id.edit_icon).performLongClick();
        Intent open = shadowOf(e).getNextStartedActivityForResult().intent;
        ChangeIconSelectActivity a = Robolectric.buildActivity(ChangeIconSelectActivity.class, open).setup().get();
        // The grouper fills asynchronously, so the test drives up to 20 rounds of 100 until it has
        // rows.
        for (int i = 0; i < 20 && a.grouper.getCount() == 0; i++) StartActivity.drive(100);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < a.grouper.getCount(); i++) rows.add(a.grouper.getItem(i).toString());
        // Trace of the expected rows: an image row comes first, then "<>Top". The nine items lose
        // the second app_check and the unresolved "nope", leaving seven, split into rows of five
        // and two. Then come "<>More" and its single item.
        assertEquals("[[image], [<>Top], [" + R.drawable.app_check + ", " + R.drawable.app_uncheck + ", " + R.drawable.ic_love + ", " + R.drawable.ic_love_selected + ", "
                + R.drawable.item_display + "], [" + R.drawable.item_hide + ", " + R.drawable.search_ic_cards + "], [<>More], [" + R.drawable.ic_theme_back + "]]", rows.toString());
        // Row 2 is the first icon row, and its first child is app_check.
        View row = a.grouper.getView(2, null, null);
        ((ViewGroup) row).getChildAt(0).performClick();
        shadowOf(e).receiveResult(open, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        // The saved icon file is named after the pack and the drawable, "icon.pack_app_check.png",
        // and must not be empty.
        assertTrue(e.iconPath.endsWith("icon.pack_app_check.png") && new File(e.iconPath).length() > 0);
    }

    @Test
    public void editInfoCropsPickedImage() throws Exception {
        EditInfoActivity a = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent().putExtra("component", new ComponentName("a.b", "a.b.C")).putExtra("label", "Mail")).setup().get();
        a.findViewById(R.id.edit_icon).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/1");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop result is routed by request code 16, and cropUri keeps the picked content Uri.
        assertEquals(16, crop.requestCode);
        Intent c = crop.intent;
        assertEquals("com.android.camera.action.CROP", c.getAction());
        assertEquals(uri, a.cropUri);
        assertEquals(1, c.getIntExtra("aspectX", 0));
        int px = (int) a.getResources().getDimension(R.dimen.app_icon_size);
        // The sum of outputX and outputY must equal twice app_icon_size in pixels; with aspectX 1,
        // a square crop of that size satisfies it.
        assertEquals(px * 2, c.getIntExtra("outputX", 0) + c.getIntExtra("outputY", 0));
        assertEquals("PNG", c.getStringExtra("outputFormat"));
        assertTrue(c.getBooleanExtra("return-data", false));
        // iconPath sits under an icons directory, with a timestamp pattern of digits in the file
        // name.
        assertTrue(a.iconPath.matches(".*/icons/launcher_\\d{4}-\\d\\d-\\d{4}-\\d\\d-\\d\\d\\.png"));
        // The crop activity returns the bitmap in the "data" extra, which is why "return-data"
        // must be true. That bitmap is written to iconPath.
        shadowOf(a).receiveResult(c, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(new File(a.iconPath).length() > 0);
        a.findViewById(R.id.edit_save).performClick();
        // On save, the path is stored in the "edit_info" preferences under the flattened component
        // plus "/icon", here "a.b/a.b.C/icon".
        assertEquals(a.iconPath, a.getSharedPreferences("edit_info", 0).getString("a.b/a.b.C/icon", null));
    }

    @Test
    public void selectAppsToggleShowsCount() {
        SelectAppsActivity a = start(SelectAppsActivity.class);
        int n = SelectAppsActivity.apps.size();
        assertEquals("Apps (0/" + n + ")", a.titleView.getText().toString());
        ListView list = (ListView) ((ViewGroup) a.titleView.getParent()).getChildAt(1);
        View row = list.getAdapter().getView(0, null, list);
        row.performClick();
        assertEquals("Apps (1/" + n + ")", a.titleView.getText().toString());
        // A selected row shows the app_check drawable.
        assertEquals(R.drawable.app_check, shadowOf(((ImageView) ((ViewGroup) row).getChildAt(0)).getDrawable()).getCreatedFromResId());
        row.performClick();
        assertEquals("Apps (0/" + n + ")", a.titleView.getText().toString());
    }

    @Test
    public void eyeProtectionTimePickerPresetFromStoredTime() {
        EyeProtectionActivity a = start(EyeProtectionActivity.class);
        prefs.SettingPrefs.setEyeProtectionTime(a, 7, 5);
        a.timeView.performClick();
        main().idle();
        assertEquals(a.getString(R.string.eye_protection_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowSettings.setCanDrawOverlays(true);
        a.timeView.performClick();
        main().idle();
        TimePickerDialog p = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(7, shadowOf(p).getHourOfDay());
        assertEquals(5, shadowOf(p).getMinute());
        // A raw "730" under "eye_protection_time", not written by setEyeProtectionTime, is
        // expected to make the click throw ArrayIndexOutOfBoundsException.
        a.getSharedPreferences("settings", 0).edit().putString("eye_protection_time", "730").commit();
        try {
            a.timeView.performClick();
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void setDefaultDialogAndGuide() {
        FragmentActivity a = start(FragmentActivity.class);
        SetDefaultLauncherDialog d = new SetDefaultLauncherDialog(a);
        d.show();
        d.findViewById(R.id.later_button).performClick();
        assertFalse(d.isShowing());
        d.show();
        d.findViewById(R.id.set_default_button).performClick();
        assertFalse(d.isShowing());
        Intent g = shadowOf(a).getNextStartedActivity();
        GuideSetDefaultActivity guide = Robolectric.buildActivity(GuideSetDefaultActivity.class, g).setup().get();
        main().idle();
        assertEquals(1f, guide.contentView.getAlpha(), 0);
        main().idleFor(Duration.ofSeconds(10));
        assertEquals(0, guide.guideView.repeatCount);
    }

    /**
     * setup() runs the activity through its normal start lifecycle before it is returned, so its
     * views are ready to click.
     */
    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Tests advance virtual time on this looper with idle, idleFor and runOneTask.
     */
    static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    @Test
    public void feedbackUpgradeAndPrimeFail() throws Exception {
        Activity f = start(MainActivity.class);
        f.findViewById(R.id.feedback_faq).performClick();
        assertEquals(FeedbackFAQActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        Activity u = start(UpgradePrimeDialogActivity.class);
        u.findViewById(R.id.upgrade_close).performClick();
        assertTrue(u.isFinishing());
        Activity p = start(PrimeActivity.class);
        p.findViewById(R.id.prime_buy).performClick();
        StartActivity.drive(300);
        assertEquals(View.GONE, p.findViewById(R.id.prime_progress).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void viewsAndDrawablesAnimate() throws Exception {
        FragmentActivity a = start(FragmentActivity.class);
        Switch sw = new Switch(a, null);
        FloatingActionButton fab = new FloatingActionButton(a, null);
        TextView label = new TextView(a);
        // The label is tied to the button through the fab_label tag, and it must be hidden along
        // with the button after the click.
        fab.setTag(R.id.fab_label, label);
        ProgressDrawable pd = new ProgressDrawable(0xFF00FF00);
        AnimatedStateDrawable sd = new AnimatedStateDrawable(0xFF000000, 0xFFFFFFFF);
        ImageView host = new ImageView(a);
        host.setImageDrawable(pd);
        host.setBackground(sd);
        ViewGroup content = a.findViewById(android.R.id.content);
        content.addView(sw);
        content.addView(fab);
        content.addView(host);
        com.android.photos.views.TiledImageView tv = new com.android.photos.views.TiledImageView(a, null);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png);
        tv.setImage(new java.io.ByteArrayInputStream(png.toByteArray()));
        content.addView(tv);
        tv.layout(0, 0, 300, 300);
        // The view is laid out at 300x300 and drawn once before the renderer is read; the later
        // wait expects active tiles to appear.
        tv.draw(new android.graphics.Canvas(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888)));
        tiles.TileRenderer r = tv.rendererHolder.renderer;
        com.example.application.usetime.View.AnnularView av = new com.example.application.usetime.View.AnnularView(a, null);
        content.addView(av);
        sw.performClick();
        fab.performClick();
        pd.start();
        sd.setTargetState(1);
        ripple.AnimatedDrawable rd = new ripple.AnimatedDrawable();
        sw.setForeground(rd);
        rd.setState(new int[]{android.R.attr.state_pressed});
        signal.Signal sig = new signal.Signal();
        sig.fireAfter(new Handler(Looper.getMainLooper()), 500);
        // 80 frames of 16 ms give 1280 ms of looper time, enough for the Signal at 500 ms. At
        // frame index 9, about 160 ms in, the pressed ripple must still be running.
        for (int i = 0; i < 80; i++) {
            main().idleFor(Duration.ofMillis(16));
            if (i == 9) assertTrue(rd.rippleState > 0 && rd.isRunning());
        }
        assertEquals(0, rd.rippleState);
        assertFalse(rd.isRunning());
        assertTrue(sw.isChecked());
        assertEquals(1f, sw.thumbPosition, 0);
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.GONE, fab.getVisibility());
        assertEquals(1f, pd.progress, 0);
        assertFalse(pd.running);
        assertFalse(sd.running);
        assertTrue(sig.fired);
        // The loop sleeps in real time, up to 40 times 50 ms, until AnnularView reaches 80 and the
        // renderer holds tiles.
        for (int i = 0; i < 40 && (av.progress < 80 || r.activeTiles.size() == 0); i++) Thread.sleep(50);
        assertEquals(80, av.progress);
        content.removeView(tv);
        // Removing the view must stop the renderer, end its loader thread and clear its tiles.
        assertTrue(r.stopped && !r.loaderThread.isAlive() && r.activeTiles.size() == 0);
    }

    @Test
    public void comparatorModesOrder() {
        BiFunction<Comparator<Object>, Object[], String> sorted = (c, o) -> {
            ArrayList<Object> l = new ArrayList<>(Arrays.asList(o));
            l.sort(c);
            StringBuilder b = new StringBuilder();
            for (Object x : l) b.append(Arrays.asList(o).indexOf(x));
            return b.toString();
        };
        SidebarItem[] side = new SidebarItem[3];
        com.welrovan.sidebar.PriorityItem[] pri = new com.welrovan.sidebar.PriorityItem[3];
        model.ThemeInfo[] th = new model.ThemeInfo[3];
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            (side[i] = new SidebarItem()).sortValue = (i * 2 + 1) % 3;
            (pri[i] = new com.welrovan.sidebar.PriorityItem()).priority = (i * 2 + 1) % 3;
            (th[i] = new model.ThemeInfo()).sortOrder = (i * 2 + 1) % 3;
            files[i] = new File(getApplication().getCacheDir(), "f" + i);
        }
        Object[] clocks = {new SamsungClockWidgetBean("a", "x"), new SamsungClockWidgetBean("b", "love"), new SamsungClockWidgetBean("c", "y")};
        // Modes 0 and 1 must give the same order in both comparator classes. For the clocks,
        // "love" comes first, then the others by name: b, a, c gives "102".
        for (int m = 0; m < 2; m++) {
            Comparator<Object> c0 = m == 0 ? new LabelComparator(0) : new MultiKeyComparator(0);
            Comparator<Object> c1 = m == 0 ? new LabelComparator(1) : new MultiKeyComparator(1);
            assertEquals("201", sorted.apply(c0, side));
            assertEquals("102", sorted.apply(c1, clocks));
        }
        assertEquals("201", sorted.apply(new LabelComparator(2), pri));
        assertEquals("201", sorted.apply(new MultiKeyComparator(2), th));
        // The numeric suffix is compared as a number, and an empty suffix sorts first: calendar_,
        // calendar_2, calendar_10, then sunrise_3 and today_x, which gives "31042".
        assertEquals("31042", sorted.apply(new MultiKeyComparator(3), new Object[]{"calendar_10", "calendar_2", "today_x", "calendar_", "sunrise_3"}));
        String[] labels = {"Cat", "Банк", "Apple", "Cat", null, "日"};
        Object[] apps = new Object[6];
        for (int i = 0; i < 6; i++) {
            com.welrovan.sidebar.AppInfo ai = new com.welrovan.sidebar.AppInfo();
            ai.label = labels[i];
            ai.componentName = i == 4 ? null : new ComponentName("p", "c" + (9 - i));
            ai.pinned = i == 5;
            apps[i] = ai;
        }
        // Trace for mode 3: pinned "日" (5) comes first, then the null label (4), then Apple (2)
        // and Банк (1). The two Cats are ordered by component name, c6 (3) before c9 (0).
        assertEquals("542130", sorted.apply(new LabelComparator(3), apps));
        assertEquals(0, new LabelComparator(3).compare(apps[4], apps[4]));
        try {
            for (int i = 0; i < 3; i++) {
                new FileOutputStream(files[i]).close();
                // lastModified becomes 2e6, 1e6 and 3e6 for files 0, 1 and 2, so "201" lists the
                // newest file first.
                files[i].setLastModified(1000000L * ((i * 2 + 1) % 3 + 1));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        assertEquals("201", sorted.apply(new MultiKeyComparator(5), files));
        assertTrue(new MultiKeyComparator(4).equals(null));
    }

    @Test
    public void folderPageClickHides() throws Exception {
        Activity a = start(Activity.class);
        com.a13.launcher.folder.FolderPagedView f = new com.a13.launcher.folder.FolderPagedView(a, null);
        f.performClick();
        assertEquals(View.GONE, f.getVisibility());
    }
}
