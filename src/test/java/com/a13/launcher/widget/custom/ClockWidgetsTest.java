/*
 * Robolectric tests of the custom widgets that Launcher places in its custom_widgets container,
 * and of the weather, free-style and welcome screens reached from them. Before each test, up
 * starts server.StandInServer, points "app.server" at it, builds a focused Launcher, lets an
 * alarms activity resolve, idles the main looper, and keeps the container and its first compose
 * widget in fields. down stops the server and clears the property. The tests rely on fixed child
 * positions in the container and use RequestTest.await to poll conditions that settle off the main
 * thread.
 */
package com.a13.launcher.widget.custom;

import static org.junit.Assert.*;
import static com.lib.request.RequestTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import com.a13.launcher.Launcher;
import com.example.search.SearchActivity;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.weather.widget.*;
import com.welrovan.android13.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.*;
import com.welrovan.sidebar.view.RippleView;
import rounded.corners.roundcorner.protectprocess.OnePixelActivity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetsTest {
    StandInServer s;
    Launcher l;
    org.robolectric.android.controller.ActivityController<Launcher> c;
    ViewGroup box;
    ComposeClockWeatherWidgetView w;

    @Before
    public void up() {
        s = StandInServer.start(0);
        System.setProperty("app.server", s.url());
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "clock";
        ri.activityInfo.name = "clock.Alarms";
        // windowFocusChanged(true) gives the Launcher window focus before the widgets are read.
        l = (c = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true)).get();
        // The alarms activity is registered so that clicks expected to start ACTION_SHOW_ALARMS
        // find a target.
        shadowOf(l.getPackageManager()).addResolveInfoForIntent(new Intent(AlarmClock.ACTION_SHOW_ALARMS), ri);
        shadowOf(Looper.getMainLooper()).idle();
        box = l.findViewById(R.id.custom_widgets);
        w = (ComposeClockWeatherWidgetView) box.getChildAt(0);
    }

    @After
    public void down() {
        s.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void composeWidgetClicksAndStyleSheet() throws Exception {
        w.findViewById(R.id.compose_clock).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(l).getNextStartedActivity().getAction());
        w.findViewById(R.id.compose_weather).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
        ImageView bg = w.findViewById(R.id.compose_bg);
        Object before = bg.getDrawable();
        bg.performClick();
        Intent pick = shadowOf(l).getNextStartedActivityForResult().intent;
        File png = new File(l.getFilesDir(), "bg.png");
        ImageIO.write(new BufferedImage(4, 4, 1), "png", png);
        shadowOf(l).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The ImageView must get a new drawable object, not keep the one it showed before the
        // pick.
        assertNotSame(before, bg.getDrawable());
        assertEquals(Uri.fromFile(png).toString(), WidgetConfigUtils.getWidgetBackground(l, w.widgetId));

        w.updateType("clock_analog");
        // An ACTION_DOWN alone opens the style sheet once queued tasks run, so the test runs up to
        // 20 single tasks until a dialog exists.
        w.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup rv = d.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, d.findViewById(R.id.progress).getVisibility());
        // The progress view stays visible until all four style cells are bound.
        await(() -> rv.getChildCount() == 4);
        assertEquals(View.GONE, d.findViewById(R.id.progress).getVisibility());
        // The cell positions pin a two-column grid: cells 0 and 1 share a row with 1 to the right,
        // and cell 2 starts the next row.
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(1).getTop());
        assertTrue(rv.getChildAt(2).getTop() > rv.getChildAt(0).getTop() && rv.getChildAt(1).getLeft() > rv.getChildAt(0).getRight());
        assertEquals(R.drawable.widget_empty_2x2, shadowOf(((ImageView) rv.getChildAt(3).findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 4; i++)
            assertEquals(i == 1, rv.getChildAt(i).findViewById(R.id.selected).getVisibility() == View.VISIBLE);
        ImageView first = rv.getChildAt(0).findViewById(R.id.iv);
        await(() -> first.getDrawable() != null);
        first.performClick();
        // Picking cell 0 sets "clock_digital" on the view and in WidgetConfigUtils, then closes
        // the sheet.
        assertEquals("clock_digital", w.widgetType);
        assertEquals("clock_digital", WidgetConfigUtils.getWidgetType(l, w.widgetId, ""));
        assertFalse(d.isShowing());
        ViewGroup again = Robolectric.buildActivity(Launcher.class).setup().get().findViewById(R.id.custom_widgets);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("clock_digital", ((BasicWidget) again.getChildAt(0)).widgetType);
        // A fresh Launcher reads types back per widgetId, so the first compose widget keeps
        // "clock_digital" while the one at index 2 stays "".
        assertEquals("", ((BasicWidget) again.getChildAt(2)).widgetType);
    }

    @Test
    public void samsungSheetLoveFirstAndPick() {
        // Child 5 is a BasicWidget whose long click opens a list sheet of types.
        BasicWidget w = (BasicWidget) box.getChildAt(5);
        w.updateType("clock_analog");
        assertTrue(w.performLongClick());
        ViewGroup list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        String order = "";
        for (int i = 0; i < 4; i++) order += ((TextView) list.getChildAt(i)).getText() + (list.getChildAt(i).isSelected() ? "*" : "") + " ";
        // The list shows four types in a fixed order, with the current type marked selected.
        assertEquals("clock_digital clock_weather clock_analog* clock_minimal ", order);
        View row = list.getChildAt(3);
        row.performClick();
        // The clicked row is hidden, and the new type is applied and saved before the sheet
        // closes.
        assertEquals(View.GONE, row.getVisibility());
        assertEquals("clock_minimal", w.widgetType);
        assertEquals("clock_minimal", WidgetConfigUtils.getWidgetType(l, w.widgetId, ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void freeStyleScreenShowsStyles() throws Exception {
        FreeStyleSelectStyleActivity a = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class).setup().get();
        await(() -> a.recyclerView.getChildCount() == 2);
        assertEquals(View.GONE, a.loadingView.getVisibility());
        await(() -> ((ImageView) a.recyclerView.getChildAt(1)).getDrawable() != null);
        assertEquals("style_round", ((com.liblauncher.freestyle.bean.FreeStyleItemBean) a.items.get(0)).name);
        java.util.ArrayList<com.lib.request.NodeBean<Object>> nodes = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            nodes.add(new com.lib.request.NodeBean<>());
            nodes.get(i).name = "renamed" + i;
            nodes.get(i).resources = new com.liblauncher.freestyle.bean.FreeStyleItemBean();
        }
        // Feeding two nodes through ResourceCallback replaces the items. Each item's name is taken
        // from its node, since the beans were created without names.
        new app.freestyle.select.ResourceCallback(new app.freestyle.select.StyleSelectTarget(a)).onResult(nodes);
        assertEquals("renamed0", ((com.liblauncher.freestyle.bean.FreeStyleItemBean) a.items.get(0)).name);
    }

    @Test
    public void digitalClockOnLauncher() throws Exception {
        LiuDigtalClock7 c = (LiuDigtalClock7) box.getChildAt(3);
        android.content.SharedPreferences p = LiuDigtalClock.getPrefs(c);
        await(() -> p.getLong("time_stamp", 0) != 0 && c.weatherView.getText().length() > 0);
        c.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(l).getNextStartedActivity().getAction());
        AnimationDrawable anim = (AnimationDrawable) c.weatherIconIv.getDrawable();
        assertTrue(anim.isRunning());
        // The weather icon animation must end within 3 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(anim.isRunning());
        long old = System.currentTimeMillis() - 3 * 3600_000L;
        // With a stamp 3 hours old, USER_PRESENT must leave the stamp unchanged. At 5 hours old it
        // must load again and write a newer stamp.
        p.edit().putLong("time_stamp", old).commit();
        l.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(old, p.getLong("time_stamp", 0));
        p.edit().putLong("time_stamp", old - 2 * 3600_000L).commit();
        l.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        await(() -> p.getLong("time_stamp", 0) > old);
        // load runs on another thread while the main looper is idled, so any work it posts to the
        // main thread can complete before get's 2-second limit.
        java.util.concurrent.FutureTask<Object> t = new java.util.concurrent.FutureTask<>(() -> new PaletteLoader(c).load());
        new Thread(t).start();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        t.get(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void weatherScreenShowsCachedThenQueried() throws Exception {
        await(() -> LiuDigtalClock.getPrefs((LiuDigtalClock) box.getChildAt(3)).getLong("time_stamp", 0) != 0);
        // Pointing "app.server" at port 1 on localhost makes live requests fail, so the first
        // display must come from the cache file.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        com.lib.request.PrefUtils.writeFile(WidgetWeatherActivity.cacheFile(l), "{\"city\":\"Oslo\",\"temp\":21,\"pressure\":\"990 hPa\",\"humidity\":\"5%\"}");
        WidgetWeatherActivity a = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        await(() -> a.weatherView.getText().toString().startsWith("London  21°"));
        // Empty fields in the cached JSON appear as "null" or as empty in the details line.
        assertEquals("|pressure:990 hPa|rising:null|visibility:|humidity:5%", a.detailsView.getText().toString());
        System.setProperty("app.server", s.url());
        ViewGroup root = (ViewGroup) a.weatherView.getParent();
        ((EditText) root.getChildAt(0)).setText("Paris");
        // Child 0 of the root is the city field and child 1 the query button; the query also saves
        // the city and caches the result under weatherKey.
        root.getChildAt(1).performClick();
        await(() -> a.weatherView.getText().toString().startsWith("Paris"));
        assertEquals("Paris", WidgetWeatherActivity.cityOf(a));
        assertTrue(WidgetWeatherActivity.loadCachedWeather(a.weatherKey).contains("Paris"));
    }

    @Test
    public void launcherPlacesCustomWidgets() throws Exception {
        // The container holds seven widgets, with compose widgets at indexes 0 and 2.
        assertEquals(7, box.getChildCount());
        assertTrue(box.getChildAt(2) instanceof ComposeClockWeatherWidgetView);
        box.getChildAt(1).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
        View v = box.getChildAt(4);
        assertTrue(v instanceof ParallaxWallpaperDisplayWidgetView);
        // The parallax widget reports the click as handled but starts no activity.
        assertTrue(v.performClick());
        assertNull(shadowOf(l).getNextStartedActivity());
        View search = box.getChildAt(1);
        search.dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setDisplayCutout(new android.view.DisplayCutout(android.graphics.Insets.of(0, 50, 0, 0), null, null, null, null)).build());
        // A 50-pixel top cutout inset becomes the search widget's top padding.
        assertEquals(50, search.getPaddingTop());
    }

    @Test
    public void flipWidgetShowsPickedApp() throws Exception {
        TextView flip = (TextView) box.getChildAt(6);
        // Options load into the sheet asynchronously; picking one closes the sheet and shows that
        // option's text on the flip widget.
        assertTrue(flip.performLongClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup list = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> list.getChildCount() > 0);
        TextView opt = (TextView) list.getChildAt(0);
        opt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals(opt.getText(), flip.getText());
    }

    @Test
    public void termsThenWelcomePages() throws Exception {
        ViewGroup pages = l.findViewById(R.id.welcome_pages);
        View terms = ((ViewGroup) pages.getParent()).getChildAt(0);
        ((RippleView) ((ViewGroup) terms).getChildAt(1)).animateRipple(1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, terms.getVisibility());
        pages.getChildAt(0).performClick();
        assertEquals("Theme set", ShadowToast.getTextOfLatestToast());
        pages.getChildAt(1).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        // A fresh Launcher keeps the terms view hidden, so accepting them is stored.
        assertEquals(View.GONE, ((ViewGroup) again.findViewById(R.id.welcome_pages).getParent()).getChildAt(0).getVisibility());
    }

    @Implements(android.app.WallpaperManager.class)
    public static class Wallpaper extends org.robolectric.shadows.ShadowWallpaperManager {
        @Implementation
        protected android.graphics.drawable.Drawable getDrawable() {
            return new android.graphics.drawable.ColorDrawable(0xFF336699);
        }
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void drawerBlurAndOnePixelKeepAlive() throws Exception {
        File blur = new File(l.getDir("image", 0), "blur");
        // The blur image lives in the app's "image" directory. After it is deleted,
        // ACTION_WALLPAPER_CHANGED alone must write it again.
        await(blur::exists);
        blur.delete();
        l.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        await(blur::exists);
        assertEquals((byte) 0xFF, java.nio.file.Files.readAllBytes(blur.toPath())[0]);
        // Screen off starts OnePixelActivity, and screen on must finish it.
        l.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent one = shadowOf(l).getNextStartedActivity();
        OnePixelActivity p = Robolectric.buildActivity(OnePixelActivity.class, one).setup().get();
        l.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isFinishing());
        c.destroy();
        // Destroying the Launcher must unregister its wallpaper-change receiver.
        assertTrue(shadowOf(l.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_WALLPAPER_CHANGED)).isEmpty());
    }
}
