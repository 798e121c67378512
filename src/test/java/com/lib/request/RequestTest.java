package com.lib.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import com.a13.launcher.widget.custom.ComposeWidgetBean;
import com.welrovan.android13.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    StandInServer s;
    Context ctx;
    android.widget.LinearLayout root;
    /**
     * Synchronized because callbacks can append from worker threads while the test thread reads
     * the log.
     */
    final List<String> log = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void up() {
        s = StandInServer.start(0);
        System.setProperty("app.server", s.url());
        // A set-up activity supplies the context and a root layout, so preview ImageViews are
        // attached to a window.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(root = new android.widget.LinearLayout(a));
        ctx = a;
    }

    @After
    public void down() {
        s.stop();
        System.clearProperty("app.server");
    }

    /**
     * Alternates main-looper idling with 50 ms sleeps, at most 100 times or about five seconds,
     * and stops as soon as the condition holds. It fails the test if the condition still does not
     * hold.
     */
    public static void await(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(c.getAsBoolean());
    }

    /**
     * Logs "F" on failure, "R" plus the node count and the first node's preview name on a result,
     * and "U" plus the count on an upgrade. For example, "R4clock_digital" means four nodes with
     * clock_digital first.
     */
    void request(String node) {
        Request.Companion.requestData(ctx, "https://widget-data.example/clock/", "compose_clock", node, new Request.Callback<ComposeWidgetBean>() {
            public void onFail(Throwable t) { log.add("F"); }
            public void onResult(ArrayList<NodeBean<ComposeWidgetBean>> n) { log.add("R" + n.size() + n.get(0).resources.getPreview_name()); }
            public void onUpgrade(ArrayList<NodeBean<ComposeWidgetBean>> n) { log.add("U" + n.size()); }
        }, ComposeWidgetBean.class);
    }

    ImageView view() {
        ImageView v = new ImageView(ctx);
        root.addView(v);
        return v;
    }

    @Test
    public void nodesCachedThenUpgraded() throws Exception {
        request("compose-clock");
        await(() -> log.size() == 1);
        assertEquals("R4clock_digital", log.get(0));
        android.content.SharedPreferences p = ctx.getSharedPreferences(PrefUtils.PREF_NAME, 0);
        assertEquals(4, p.getInt("compose_clock" + PrefUtils.LENGTH_SUFFIX, 0));
        // With the stored count lowered to 2, the next request answers from cache before it
        // returns, since no await precedes the read. It then delivers a six-node upgrade and
        // stores 6.
        p.edit().putInt("compose_clock" + PrefUtils.LENGTH_SUFFIX, 2).commit();
        request("compose-clock");
        assertEquals("R4clock_digital", log.get(1));
        await(() -> log.size() == 3);
        assertEquals("U6", log.get(2));
        assertEquals(6, p.getInt("compose_clock" + PrefUtils.LENGTH_SUFFIX, 0));
        // A node the server lacks still gets the cached six-node result first, then a failure.
        request("no-such-node");
        await(() -> log.size() == 5);
        assertEquals(Arrays.asList("R6clock_digital", "F"), log.subList(3, 5));
        try {
            // Retrofit rejects a base URL that does not end in a slash.
            Request.Companion.createRetrofit(Request.Companion.createClient(ctx), "http://h/a");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("baseUrl must end in /"));
        }
    }

    @Test
    public void unparsedCacheRefetchesFromStart() throws Exception {
        // A truncated JSON cache is not used even though its stored count matches. The request
        // fetches again, reports four nodes and keeps the count at 4.
        PrefUtils.writeFile(new File(ctx.getExternalFilesDir(null), "res/compose_clock"), "{\"nodes\":[");
        android.content.SharedPreferences p = ctx.getSharedPreferences(PrefUtils.PREF_NAME, 0);
        p.edit().putInt("compose_clock" + PrefUtils.LENGTH_SUFFIX, 4).commit();
        request("compose-clock");
        await(() -> log.size() == 1);
        assertEquals("R4clock_digital", log.get(0));
        assertEquals(4, p.getInt("compose_clock" + PrefUtils.LENGTH_SUFFIX, 0));
    }

    @Test
    public void oneDownloadPerUrl() throws Exception {
        File out = new File(ctx.getFilesDir(), "n.png");
        String url = "https://cdn.example/night.png";
        Request.DownloadCallback a = () -> log.add("a"), b = () -> log.add("b");
        // Two requests for one URL run each callback exactly once, leave nothing pending, and
        // produce a file the same size as the server's.
        Request.Companion.downloadResource(ctx, url, out, a);
        Request.Companion.downloadResource(ctx, url, out, b);
        await(() -> log.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(log));
        assertEquals(2, log.size());
        assertTrue(Request.Companion.getPendingDownloads().isEmpty());
        assertEquals(new File("stubs/server/data/files/night.png").length(), out.length());
        // When the file already exists, the callback runs before the call returns.
        Request.Companion.downloadResource(ctx, url, out, () -> log.add("c"));
        assertEquals("c", log.get(2));
    }

    @Test
    public void previewDownloadedUnzippedAndShown() throws Exception {
        String url = "https://cdn.example/clock/compose_clock.zip?v=123456789";
        File unzip = new File(ctx.getExternalFilesDir(null), "res/" + PrefUtils.UNZIP_DIR);
        File stale = new File(unzip, "compose_clockv=old");
        stale.mkdirs();
        ImageView v1 = view(), v2 = view();
        // Calling setPreview removes the older unzip folder for the same archive at once.
        Request.Companion.setPreview(ctx, v1, "clock_digital", url);
        Request.Companion.setPreview(ctx, v2, "clock_analog", url);
        assertFalse(stale.exists());
        // The first view waits for the download, while the second already carries the path of its
        // .svg in its tag.
        assertNull(v1.getDrawable());
        assertTrue(((String) v2.getTag(R.id.preview_tag_file_path)).endsWith("clock_analog.svg"));
        await(() -> v1.getDrawable() != null && v2.getDrawable() != null);
        assertTrue(new File(unzip, "compose_clockv=12345/clock_analog.png").exists());
        assertTrue(Request.Companion.getPendingPreviews().isEmpty());
        assertNull(v1.getTag(R.id.preview_tag_id));
        // A missing zip clears the pending map. An empty URL and the string "null" leave no image
        // shown.
        Request.Companion.setPreview(ctx, v1, "x", "https://cdn.example/missing.zip");
        await(() -> Request.Companion.getPendingPreviews().isEmpty());
        Request.Companion.setPreview(ctx, v1, "x", "");
        assertNull(v1.getDrawable());
        v2.setImageDrawable(null);
        Request.Companion.setPreview(ctx, v2, "x", "null");
        assertNull(v2.getDrawable());
    }

    @Test
    public void previewLookupOrder() throws Exception {
        File dir = new File(ctx.getExternalFilesDir(null), "res/" + PrefUtils.UNZIP_DIR + "/p");
        dir.mkdirs();
        String[] ext = {".png", ".9.png", ".jpg", ".jpeg"};
        // The four files all hold PNG data, with widths 2 to 5 in extension order. Deleting the
        // file just shown each round proves the lookup prefers .png, then .9.png, .jpg and .jpeg.
        for (int i = 0; i < 4; i++) ImageIO.write(new BufferedImage(i + 2, 2, 1), "png", new File(dir, "s" + ext[i]));
        ImageView v = view();
        for (int i = 0; i < 4; i++) {
            Request.Companion.setPreview(ctx, v, "s", "https://cdn.example/p.zip");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i + 2, ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth());
            new File(dir, "s" + ext[i]).delete();
        }
    }
}
