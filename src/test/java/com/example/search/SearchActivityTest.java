package com.example.search;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;
import com.welrovan.android13.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import entry.AppEntry;
import searchmenu.ActionMenu;
import server.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Started fresh for each test and stopped in tearDown. Its URL reaches the app through the
     * app.server system property.
     */
    private StandInServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        // Tests that need a different server overwrite this property before opening an activity.
        System.setProperty("app.server", server.url());
        ctx = RuntimeEnvironment.getApplication();
        // Registers thirty launcher activities, pkg.app0 to pkg.app29. Only the first two are
        // labelled "Calc 0" and "Calc 1", and the other twenty-eight are "Tool 2" to "Tool 29".
        // That is why a "calc" search finds two apps and a "tool" search finds 28.
        for (int i = 0; i < 30; i++) {
            ComponentName cn = new ComponentName("pkg.app" + i, "pkg.app" + i + ".Main");
            shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(cn).nonLocalizedLabel = (i < 2 ? "Calc " : "Tool ") + i;
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(cn, f);
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are JVM-wide, so clearing this one keeps one test's server address out
        // of the next test.
        System.clearProperty("app.server");
    }

    /**
     * Builds and fully sets up a new activity, then spends one second running started services and
     * main-looper work so replies and file writes land before the caller asserts.
     */
    private SearchActivity open() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StartActivity.drive(1000);
        return a;
    }

    /**
     * Collects the text of each direct child in order, so every child of g must be a TextView or
     * the cast throws ClassCastException.
     */
    private static List<String> texts(ViewGroup g) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) l.add(((TextView) g.getChildAt(i)).getText().toString());
        return l;
    }

    /**
     * Returns null rather than an empty string when the file is absent, so tests can tell "never
     * written" apart from "written empty".
     */
    private String file(String name) throws Exception {
        File f = new File(ctx.getFilesDir(), name);
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : null;
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(ctx.getFilesDir(), name).toPath(), text.getBytes());
    }

    /**
     * Seeds a two-word hot word cache and a saved fetch time, opens the activity and returns the
     * words it shows. The two cached words mean the cache was kept, and five words mean a fresh
     * fetch from the server.
     */
    private List<String> wordsWithSaved(String saved) throws Exception {
        write("HotWord.txt", "[\"cached one\",\"cached two\"]");
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("hotwords_time", saved).commit();
        return texts(open().hotWordsBinding.wordsLayout);
    }

    @Test
    public void openFetchesHotWordsAndTopSitesAndSavesCount() throws Exception {
        // The controller is kept so the test can pause the activity at the end. Driving here runs
        // for two seconds rather than open()'s one.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        StartActivity.drive(2000);
        SearchActivity a = c.get();
        assertEquals(View.VISIBLE, a.hotWordsBinding.hotWordsContainer.getVisibility());
        assertEquals(View.GONE, a.hotWordsBinding.loadingView.getVisibility());
        assertEquals(List.of("weather today", "football scores", "pasta recipe", "new phones", "movie times"), texts(a.hotWordsBinding.wordsLayout));
        assertTrue(file("HotWord.txt").contains("pasta recipe"));
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(a).getString("hotwords_time", null));
        assertEquals(View.VISIBLE, a.topSitesBinding.container.getVisibility());
        assertEquals(List.of("Wikipedia", "Maps", "News"), texts(a.topSitesBinding.list));
        assertTrue(file("TopSites.txt").contains("Wikipedia"));
        // The third word is "pasta recipe", and clicking a hot word puts its text into the search
        // box.
        a.hotWordsBinding.wordsLayout.getChildAt(2).performClick();
        assertEquals("pasta recipe", a.searchEditText.getText().toString());
        // The count is only read after pausing and driving posted work for 300 ms, and it equals
        // the five words shown.
        c.pause();
        StartActivity.drive(300);
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(a).getInt("count_hotwords", 0));
    }

    @Test
    public void hotWordsTimeRule() throws Exception {
        List<String> cached = List.of("cached one", "cached two");
        assertEquals(cached, wordsWithSaved(t(0, 0, 0)));
        assertEquals(cached, wordsWithSaved(t(0, -1, 57)));
        assertEquals(cached, wordsWithSaved(t(0, -2, 0)));
        assertEquals(cached, wordsWithSaved("not a time"));
        assertEquals(5, wordsWithSaved(t(0, -3, 0)).size());
        assertEquals(5, wordsWithSaved(t(0, 0, -3)).size());
        assertEquals(5, wordsWithSaved(t(-1, 0, 0)).size());
        assertTrue(file("HotWord.txt").contains("movie times"));
    }

    /**
     * Builds "yyyy-MM-dd H:m:00" from the current time shifted by whole days. It adds dh and dm to
     * the hour and minute fields without carrying, so a field can leave its normal range. For
     * example, at 10:20, t(0, -1, 57) gives "<date> 9:77:00" and t(0, 0, -3) gives "<date>
     * 10:17:00".
     */
    private static String t(int days, int dh, int dm) {
        Date d = new Date(System.currentTimeMillis() + days * 86400000L);
        return new SimpleDateFormat("yyyy-MM-dd ").format(d) + (Integer.parseInt(new SimpleDateFormat("H").format(d)) + dh)
                + ":" + (Integer.parseInt(new SimpleDateFormat("m").format(d)) + dm) + ":00";
    }

    @Test
    public void emptyReplyAndNoServerHideBothCards() throws Exception {
        File dir = Files.createTempDirectory("empty").toFile();
        Files.write(new File(dir, "gethotword.json").toPath(), new byte[0]);
        Files.write(new File(dir, "gethotsite.json").toPath(), new byte[0]);
        System.setProperty("app.server.data", dir.getPath());
        StandInServer empty = StandInServer.start(0);
        // The data property is cleared as soon as this server has started, so servers started
        // later, such as the next test's, use their default data.
        System.clearProperty("app.server.data");
        System.setProperty("app.server", empty.url());
        SearchActivity a = open();
        // Stopping the server after the first open leaves app.server pointing at a URL with
        // nothing listening, which the second open below relies on.
        empty.stop();
        // After an empty reply the hot word card is hidden, while its word layout stays visible
        // and the loading view is gone. Nothing is cached: there are no files and no saved fetch
        // time.
        assertEquals(View.GONE, a.hotWordsBinding.hotWordsContainer.getVisibility());
        assertEquals(View.VISIBLE, a.hotWordsBinding.wordsLayout.getVisibility());
        assertEquals(View.GONE, a.hotWordsBinding.loadingView.getVisibility());
        assertEquals(View.GONE, a.topSitesBinding.container.getVisibility());
        assertNull(file("HotWord.txt"));
        assertNull(file("TopSites.txt"));
        assertNull(PreferenceManager.getDefaultSharedPreferences(a).getString("hotwords_time", null));
        // Opening again with no server reachable must also leave both cards hidden.
        a = open();
        assertEquals(View.GONE, a.hotWordsBinding.hotWordsContainer.getVisibility());
        assertEquals(View.GONE, a.topSitesBinding.container.getVisibility());
    }

    @Test
    public void topSitesCachedAreNotFetched() throws Exception {
        // A cached top sites file is shown as is and left in place, and the server's three sites
        // do not appear.
        write("TopSites.txt", "[{\"name\":\"Cached A\",\"url\":\"https://a.example/\"},{\"name\":\"Cached B\",\"url\":\"https://b.example/\"}]");
        SearchActivity a = open();
        assertEquals(View.VISIBLE, a.topSitesBinding.topSitesContainer.getVisibility());
        assertEquals(List.of("Cached A", "Cached B"), texts(a.topSitesBinding.list));
        assertTrue(file("TopSites.txt").contains("Cached B"));
    }

    @Test
    public void enterSearchesClearResetsScrollHidesKeyboard() throws Exception {
        SearchActivity a = open();
        RecyclerView results = a.findViewById(R.id.search_results);
        // Typing swaps the voice icon for the clear icon. Enter then shows only the apps whose
        // label matches, here the two "Calc" apps.
        a.searchEditText.setText("calc");
        assertEquals(View.VISIBLE, a.searchBarBinding.clearIcon.getVisibility());
        assertEquals(View.GONE, a.searchBarBinding.voiceIcon.getVisibility());
        a.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(List.of("Calc 0", "Calc 1"), texts(results));
        // Clear empties the box, restores the search and voice icons, hides the clear icon and
        // hides the results list.
        a.searchBarBinding.clearIcon.performClick();
        assertEquals("", a.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, a.searchBarBinding.searchIcon.getVisibility());
        assertEquals(View.VISIBLE, a.searchBarBinding.voiceIcon.getVisibility());
        assertEquals(View.GONE, a.searchBarBinding.clearIcon.getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        a.searchEditText.setText("tool");
        a.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // After driving 100 ms the list holds all 28 "Tool" apps as children.
        StartActivity.drive(100);
        assertEquals(28, results.getChildCount());
        // Scrolling the results down by 200 pixels hides a shown soft keyboard. Scrolling back up
        // by 100 leaves it shown.
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(a.searchEditText, 0);
        results.scrollBy(0, 200);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        imm.showSoftInput(a.searchEditText, 0);
        results.scrollBy(0, -100);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void actionMenuSendsToDesktopPositionsOrSaysError() throws Exception {
        SearchActivity a = open();
        // "calc 1" matches only "Calc 1", so the first result row is pkg.app1.
        a.searchEditText.setText("calc 1");
        a.search();
        RecyclerView results = a.findViewById(R.id.search_results);
        results.getChildAt(0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        // Identifier 100 sends a broadcast whose action is the package name plus
        // ".ACTION_SEND_TO_DESKTOP", with the component's toString() text as a string extra. It
        // then toasts and keeps the activity open.
        menu.getMenu().performIdentifierAction(100, 0);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(a.getPackageName() + ".ACTION_SEND_TO_DESKTOP", sent.getAction());
        assertEquals(new ComponentName("pkg.app1", "pkg.app1.Main").toString(), sent.getStringExtra("componentName"));
        assertEquals("Sent to desktop", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // For an entry with a null component, identifier 103 only toasts "Error" and sends
        // nothing, so the broadcast count stays at one.
        new ActionMenu(a, results, new AppEntry("none", null, new Intent()));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(103, 0);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        // On a real entry, identifier 103 broadcasts ".ACTION_PISITIONING" limited to this
        // package, with the ComponentName itself as a parcelable extra, and finishes the activity.
        results.getChildAt(0).performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(103, 0);
        Intent pos = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
        assertEquals(a.getPackageName() + ".ACTION_PISITIONING", pos.getAction());
        assertEquals(new ComponentName("pkg.app1", "pkg.app1.Main"), pos.getParcelableExtra("componentName"));
        assertEquals(a.getPackageName(), pos.getPackage());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardManagerTogglesRowsAndResultRebuildsCards() throws Exception {
        SearchActivity a = open();
        // The manage icon starts CardManager with the card titles in display order as the "list"
        // extra.
        a.searchBarBinding.cardManageIcon.performClick();
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(CardManager.class.getName(), start.getComponent().getClassName());
        assertEquals(List.of("Hot words", "Top sites", "Recent apps"), start.getStringArrayListExtra("list"));
        CardManager cm = Robolectric.buildActivity(CardManager.class, start).setup().get();
        RecyclerView rows = cm.findViewById(R.id.card_manager_list);
        assertEquals(3, rows.getChildCount());
        ImageView sign = rows.getChildAt(0).findViewById(R.id.search_item_sign);
        TextView text = rows.getChildAt(0).findViewById(R.id.tv);
        assertEquals(R.drawable.item_display, shadowOf(sign.getDrawable()).getCreatedFromResId());
        // Each click on a row's sign flips its checked flag, switches its icon between
        // item_display and item_hide, and switches its text between light grey when hidden and
        // dark grey when shown. Three clicks leave the first row hidden.
        sign.performClick();
        assertFalse(cm.cards.get(0).checked);
        assertEquals(R.drawable.item_hide, shadowOf(sign.getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#ffcccccc"), text.getCurrentTextColor());
        sign.performClick();
        assertEquals(Color.parseColor("#ff666666"), text.getCurrentTextColor());
        sign.performClick();
        // Finishing returns RESULT_OK with only the checked titles, so "Hot words" drops out.
        cm.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(cm).getResultCode());
        Intent result = shadowOf(cm).getResultIntent();
        assertEquals(List.of("Top sites", "Recent apps"), result.getStringArrayListExtra("list"));
        // Feeding that result back rebuilds the cards. The hot words binding becomes null, two
        // cards remain, and top sites stays visible.
        shadowOf(a).receiveResult(start, Activity.RESULT_OK, result);
        StartActivity.drive(1000);
        assertNull(a.hotWordsBinding);
        ViewGroup cards = a.findViewById(R.id.search_cards);
        assertEquals(2, cards.getChildCount());
        assertEquals(View.VISIBLE, a.topSitesBinding.container.getVisibility());
    }

    @Test
    public void launchFinishesAndStoredRecommendationsAreRebuilt() throws Exception {
        // Of three stored recommendations, "Have" is left out because its package pkg.app3 is
        // installed. "Web" has only a link and "Get" names an uninstalled package, and both are
        // shown in stored order.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("recommend_json", "{\"recommend_data\":["
                + "{\"appname\":\"Web\",\"tracklink\":\"https://w.example/\"},{\"appname\":\"Have\",\"pkgname\":\"pkg.app3\"},"
                + "{\"appname\":\"Get\",\"pkgname\":\"pkg.none\"}]}").commit();
        SearchActivity a = open();
        assertEquals(List.of("Web", "Get"), texts(a.findViewById(R.id.recommend_apps)));
        a.searchEditText.setText("calc 0");
        // Clicking the result starts pkg.app0. Once posted work runs, the activity finishes and
        // stores the launched component, flattened as package/class, under search_recent.
        a.search();
        ((RecyclerView) a.findViewById(R.id.search_results)).getChildAt(0).performClick();
        assertEquals("pkg.app0", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        StartActivity.drive(100);
        assertTrue(a.isFinishing());
        assertEquals("pkg.app0/pkg.app0.Main", PreferenceManager.getDefaultSharedPreferences(a).getString("search_recent", ""));
    }
}
