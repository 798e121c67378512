/*
 * Drives the live wallpaper engine, activities, quick settings tile and gallery settings screen
 * under Robolectric, advancing the main looper's clock by hand to check timed behaviour.
 * setWallpaper grants the needed permission and makes this package's wallpaper service the live
 * wallpaper. The art detail screen, the tile's update path and the gallery checks depend on that
 * step. Toasts and started activities and services are read back through Robolectric shadows, and
 * runStartedService runs the art source by hand.
 */
package com.welrovan.auto.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.widget.TextView;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService;
import com.welrovan.auto.wallpaper.settings.AboutActivity;
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    /**
     * idle runs posted work that is due, and idleFor also moves the clock, so multi-second delays
     * pass at once.
     */
    final ShadowLooper main = shadowOf(Looper.getMainLooper());

    void tap(MuzeiWallpaperService.MuzeiWallpaperEngine e) {
        e.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false);
    }

    void idle(long ms) {
        main.idleFor(Duration.ofMillis(ms));
    }

    MuzeiActivity muzei() {
        return Robolectric.buildActivity(MuzeiActivity.class).setup().get();
    }

    WallpaperInfo setWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, MuzeiWallpaperService.class));
        return WallpaperManager.getInstance(app).getWallpaperInfo();
    }

    @Test
    public void tapTogglesBlurAndReblursAfterThreeSeconds() {
        // The proxy SurfaceHolder returns a fresh Canvas for lockCanvas and counts every other
        // call in frames. One call is expected after the first surface change and two after the
        // first tap.
        MuzeiWallpaperService.MuzeiWallpaperEngine e = (MuzeiWallpaperService.MuzeiWallpaperEngine) Robolectric.setupService(MuzeiWallpaperService.class).onCreateEngine();
        int[] frames = {0};
        e.onSurfaceChanged((SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SurfaceHolder.class},
                (o, m, a) -> m.getName().equals("lockCanvas") ? new Canvas() : frames[0]++), 0, 2, 2);
        main.idle();
        assertEquals(1, frames[0]);
        tap(e);
        main.idle();
        assertFalse(e.renderer.isBlurred());
        assertEquals(2, frames[0]);
        // A tap unblurs the image. After two quick taps it is still unblurred two seconds later
        // and blurred again 3.1 seconds after the last tap.
        idle(2000);
        tap(e);
        tap(e);
        idle(2000);
        assertFalse(e.renderer.isBlurred());
        idle(1100);
        assertTrue(e.renderer.isBlurred());
        // With keepUnblurred set, a tap leaves the image unblurred even four seconds later.
        e.keepUnblurred = true;
        tap(e);
        idle(4000);
        assertFalse(e.renderer.isBlurred());
    }

    @Test
    public void introFadesInThenArtDetailRefreshesAndShowsInfo() throws Exception {
        IntroFragment intro = (IntroFragment) muzei().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // On a first launch the intro view starts fully transparent and is fully opaque after 900
        // ms.
        assertEquals(0f, intro.introView.getAlpha(), 0);
        idle(900);
        assertEquals(1f, intro.introView.getAlpha(), 0);
        // With the wallpaper set and a stored featured art title, a new main activity shows the
        // art detail fragment with that title and no pending update.
        RuntimeEnvironment.getApplication().getSharedPreferences("featured_art", 0).edit().putString("title", "Starry").commit();
        setWallpaper();
        ArtDetailFragment f = (ArtDetailFragment) muzei().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertFalse(f.updatePending);
        assertEquals("Starry", ((TextView) f.getView().findViewById(R.id.art_title)).getText().toString());
        f.getView().findViewById(R.id.art_info_button).performClick();
        assertTrue(f.infoDialog.isShowing());
    }

    @Test
    public void aboutRestartsLogoAndOpensLink() {
        MuzeiActivity m = muzei();
        shadowOf(m).clickMenuItem(R.id.action_about);
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        AnimatedMuzeiLogoFragment logo = (AnimatedMuzeiLogoFragment) a.getSupportFragmentManager().findFragmentById(R.id.animated_logo_fragment);
        // The about screen's logo has no start time until 400 ms have passed. The link opens an
        // https page, and the up parent is the main activity.
        assertEquals(0, logo.logoView.startTime);
        idle(400);
        assertTrue(logo.logoView.startTime > 0);
        a.findViewById(R.id.about_link).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https", i.getData().getScheme());
        a.findViewById(R.id.about_up).performClick();
        assertEquals(MuzeiActivity.class.getName(), a.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void tileOpensPickerThenChooserThenToastAndFeaturedArtToasts() throws Exception {
        NextArtworkTileService t = Robolectric.setupService(NextArtworkTileService.class);
        // Without a wallpaper set, the tile opens the live wallpaper picker naming this service.
        // With checkActivities(true) that start cannot resolve, so the next click toasts instead.
        t.onClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
        assertEquals(MuzeiWallpaperService.class.getName(), ((android.content.ComponentName) i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        t.onClick();
        assertEquals("No live wallpaper picker was found", ShadowToast.getTextOfLatestToast());

        setWallpaper();
        // Once the wallpaper is set, the click starts the featured art service, and running it
        // toasts the next update time.
        t.onClick();
        runStartedService();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Next update time: "));
        // Sharing with no artwork also goes through the service, which toasts instead of sharing.
        shadowOf(muzei()).clickMenuItem(R.id.action_share);
        runStartedService();
        assertEquals("There is no artwork to share", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the next started service as FeaturedArtSource, so the caller must have started one.
     * It then idles so the service's toasts are posted.
     */
    void runStartedService() {
        Robolectric.buildService(FeaturedArtSource.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        main.idle();
    }

    @Test
    public void gallerySettingsPickersAndDetails() throws Exception {
        WallpaperInfo info = setWallpaper();
        // The wallpaper names the gallery settings activity, and that activity is exported.
        assertEquals(GallerySettingsActivity.class.getName(), info.getSettingsActivity());
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(info.getPackageName(), info.getSettingsActivity()), 0).exported);
        GallerySettingsActivity a = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        // Add folder starts a document tree picker with request code 2 and shows a hint toast. The
        // picked tree URI is then listed.
        a.findViewById(R.id.gallery_add_folder).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, r.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, r.intent.getAction());
        assertEquals("Pick a folder on internal storage", ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://tree/1")));
        assertEquals("content://tree/1", ((TextView) a.findViewById(R.id.gallery_sources)).getText().toString());
        // After the toast log is reset, a second click starts the picker again without repeating
        // the hint.
        ShadowToast.reset();
        a.findViewById(R.id.gallery_add_folder).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(2, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Add photos uses request code 3. Both URIs in the returned ClipData are listed.
        a.findViewById(R.id.gallery_add_photos).performClick();
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, r.requestCode);
        Intent two = new Intent();
        two.setClipData(android.content.ClipData.newRawUri("", Uri.parse("content://p/1")));
        two.getClipData().addItem(new android.content.ClipData.Item(Uri.parse("content://p/2")));
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, two);
        String shown = ((TextView) a.findViewById(R.id.gallery_sources)).getText().toString();
        assertTrue(shown, shown.contains("content://p/1") && shown.contains("content://p/2"));
        shadowOf(a).clearNextStartedActivities();
        // Open settings starts nothing until something resolves the app details intent, and then
        // it starts that screen.
        a.findViewById(R.id.gallery_open_settings).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
        ri.activityInfo = new android.content.pm.ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "s";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.getPackageName(), null)), ri);
        a.findViewById(R.id.gallery_open_settings).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // With unresolved starts failing, add folder shows the empty view.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.gallery_add_folder).performClick();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.gallery_empty).getVisibility());
    }
}
