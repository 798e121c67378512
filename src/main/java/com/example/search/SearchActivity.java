/*
 * A search screen: typed text filters installed launcher apps by label into a results list, and an
 * empty box shows a column of cards instead. cardList decides which cards appear; it is saved
 * newline-joined as "search_cards", and a result for request code 1 carrying a "list" extra, as
 * CardManager returns, replaces it and rebuilds the cards. Launching an app records its component
 * name in "search_recent", newest first, which feeds the recent-apps card. Background threads run
 * StartupTask once and SearchLoadTask on each rebuild and each pause. The recommended-apps card is
 * redrawn on the UI thread from AppListStore.cards.
 */
package com.example.search;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppResultAdapter;
import adapter.TopSitesAdapter;
import app.listeners2.ClickDispatcher;
import app.search.StartupTask;
import app.search.task.ActionClickListener;
import app.search.task.DispatchRunnable;
import app.search.task.SearchKeyListener;
import app.search.task.SearchLoadTask;
import app.search.task.SearchScrollListener;
import com.welrovan.android13.R;
import entry.AppEntry;
import intents.IntentStarter;
import recommend.AppListStore;
import recommend.ClipInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchActivity extends Activity {
    public SearchBarBinding searchBarBinding;
    public EditText searchEditText;
    /**
     * buildCards always assigns hotWordBinding and hotWordsBinding together, so both name the same
     * card or both are null.
     */
    public HotWordBinding hotWordBinding;
    public HotWordBinding hotWordsBinding;
    public Animator hotWordAnimator;
    public ArrayList<String> hotWords = new ArrayList<>();
    /**
     * The number of words shown by the last showHotWords call.
     */
    public int hotWordsCount;
    /**
     * Created in onCreate, holding the default locale's country code under "country".
     */
    public Bundle requestParams;
    public TopSitesBinding topSitesBinding;
    public ArrayList<String[]> topSites = new ArrayList<>();
    /**
     * Built once and reused by each rebuilt top-sites card.
     */
    public final TopSitesAdapter topSitesAdapter = new TopSitesAdapter();
    /**
     * The names of the cards to show, matched against entries of the search_cards array.
     */
    public ArrayList<String> cardList;
    public Context appContext;
    private LinearLayout cards;
    private LinearLayout recommendedApps;
    private RecyclerView results;
    private AppResultAdapter resultAdapter;
    private SharedPreferences prefs;

    public static final class SearchBarBinding {
        public final EditText searchEdit;
        public final View searchIcon, voiceIcon, clearIcon, cardManageIcon;

        /**
         * The activity's content view must be set first, or these lookups return null.
         */
        SearchBarBinding(Activity a) {
            searchEdit = a.findViewById(R.id.search_edit);
            searchIcon = a.findViewById(R.id.search_icon);
            voiceIcon = a.findViewById(R.id.voice_icon);
            clearIcon = a.findViewById(R.id.clear_icon);
            cardManageIcon = a.findViewById(R.id.card_manage_icon);
        }
    }

    public static final class HotWordBinding {
        public final View hotWordsContainer, loadingView;
        public final LinearLayout wordsLayout;

        HotWordBinding(View root) {
            hotWordsContainer = root;
            loadingView = root.findViewById(R.id.hot_words_loading);
            wordsLayout = root.findViewById(R.id.hot_words_layout);
        }
    }

    public static final class TopSitesBinding {
        public final View container, topSitesContainer;
        public final RecyclerView list;

        TopSitesBinding(View root) {
            // Both names refer to the card's root view.
            container = topSitesContainer = root;
            list = root.findViewById(R.id.top_sites_list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.search);
        searchBarBinding = new SearchBarBinding(this);
        searchEditText = searchBarBinding.searchEdit;
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                boolean empty = s.length() == 0;
                searchBarBinding.searchIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
                searchBarBinding.voiceIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
                searchBarBinding.clearIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
                // The search and voice icons show only for an empty box, and the clear icon only
                // for text. Only an emptied box searches here: search() then hides the results and
                // brings the cards back, so typed text is not searched by this watcher.
                if (empty) search();
            }
        });
        searchBarBinding.clearIcon.setOnClickListener(new ActionClickListener(this, 0));
        searchBarBinding.searchIcon.setOnClickListener(v -> search());
        searchBarBinding.cardManageIcon.setOnClickListener(new ClickDispatcher(this, 1));
        resultAdapter = new AppResultAdapter(this, new ArrayList<>(), false);
        results = findViewById(R.id.search_results);
        // A one-column grid lays the results out as a plain vertical list.
        results.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        results.setAdapter(resultAdapter);
        results.addOnScrollListener(new SearchScrollListener(this));
        requestParams = new Bundle();
        requestParams.putString("country", Locale.getDefault().getCountry());
        String saved = prefs.getString("search_cards", null);
        // No saved value means every card, and an empty string means none, because "".split("\n")
        // would give one empty name. Copying into a new ArrayList keeps the list changeable.
        cardList = new ArrayList<>(saved == null ? Arrays.asList(getResources().getStringArray(R.array.search_cards))
                : saved.isEmpty() ? List.of() : Arrays.asList(saved.split("\n")));
        cards = findViewById(R.id.search_cards);
        buildCards();
        new Thread(() -> {
            new StartupTask(appContext, 2).run();
            // StartupTask runs off the UI thread, and the card views are touched only back on it;
            // buildCards has already created recommendedApps by then.
            runOnUiThread(this::showRecommendedApps);
        }).start();
    }

    private void buildCards() {
        cards.removeAllViews();
        // The bindings are cleared first, so a card dropped from cardList leaves no stale binding;
        // showHotWords returns early on null.
        hotWordBinding = hotWordsBinding = null;
        topSitesBinding = null;
        LayoutInflater inflater = getLayoutInflater();
        String[] names = getResources().getStringArray(R.array.search_cards);
        // The array needs at least three entries. Indexes 0, 1 and 2 pick the hot-word, top-sites
        // and recent-app cards, which always appear in this order whatever the order of cardList.
        if (cardList.contains(names[0])) {
            View view = inflater.inflate(R.layout.hot_word, cards, false);
            cards.addView(view);
            hotWordBinding = hotWordsBinding = new HotWordBinding(view);
            // When started, this fades the word layout from alpha 0 to 1 over 400 ms.
            hotWordAnimator = ObjectAnimator.ofFloat(hotWordBinding.wordsLayout, View.ALPHA, 0f, 1f).setDuration(400);
        }
        if (cardList.contains(names[1])) {
            View view = inflater.inflate(R.layout.top_sites, cards, false);
            cards.addView(view);
            topSitesBinding = new TopSitesBinding(view);
            topSitesBinding.list.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            topSitesBinding.list.setAdapter(topSitesAdapter);
        }
        List<AppEntry> recent = recentApps();
        // The recent card is skipped when no recorded app is still installed.
        if (cardList.contains(names[2]) && !recent.isEmpty()) {
            RecyclerView view = (RecyclerView) inflater.inflate(R.layout.recent_apps, cards, false);
            cards.addView(view);
            view.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            view.setAdapter(new AppResultAdapter(this, recent, true));
        }
        // The recommended card is always added last, and showRecommendedApps hides it when
        // AppListStore has no cards.
        recommendedApps = (LinearLayout) inflater.inflate(R.layout.recommend_apps, cards, false);
        cards.addView(recommendedApps);
        showRecommendedApps();
        // A new SearchLoadTask thread starts on every rebuild.
        new Thread(new SearchLoadTask(this, 2)).start();
    }

    public void updateViews() {
        // This assumes the hot-word card exists; with hotWordsBinding null, this line throws.
        hotWordsBinding.hotWordsContainer.setVisibility(View.VISIBLE);
        showHotWords();
    }

    public void showHotWords() {
        if (hotWordsBinding == null) return;
        LinearLayout layout = hotWordsBinding.wordsLayout;
        // Old word views are removed first, so repeated calls don't stack duplicates.
        layout.removeAllViews();
        hotWordsBinding.loadingView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        for (String word : hotWords) {
            TextView view = new TextView(this);
            view.setText(word);
            view.setPadding(8, 12, 8, 12);
            view.setOnClickListener(v -> {
                // setText also fires the watcher, but the watcher only searches on empty text, so
                // the explicit search() is what runs the query.
                searchEditText.setText(word);
                search();
            });
            layout.addView(view);
        }
        hotWordsCount = hotWords.size();
    }

    /** The recommended-apps card shows the cards rebuilt from the stored feed, hidden when there are none. */
    private void showRecommendedApps() {
        recommendedApps.removeAllViews();
        // It holds the lock on AppListStore.cards while iterating, so a writer that locks the same
        // list cannot change it mid-loop.
        synchronized (AppListStore.cards) {
            for (ClipInfo card : AppListStore.cards) {
                TextView view = new TextView(this);
                view.setText(card.label);
                view.setPadding(8, 12, 8, 12);
                recommendedApps.addView(view);
            }
        }
        recommendedApps.setVisibility(recommendedApps.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public void search() {
        // This is a case-insensitive substring match using Locale.ROOT: " Cam " becomes "cam" and
        // matches a label such as "Camera". An empty query finds nothing, hides the results and
        // shows the cards.
        String query = searchEditText.getText().toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<AppEntry> found = new ArrayList<>();
        if (!query.isEmpty()) {
            // Installed apps are queried again on every search, and the results keep the package
            // manager's order.
            for (AppEntry entry : installedApps().values()) {
                if (entry.label.toString().toLowerCase(Locale.ROOT).contains(query)) found.add(entry);
            }
        }
        resultAdapter.entries = found;
        resultAdapter.notifyDataSetChanged();
        results.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        cards.setVisibility(query.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private Map<String, AppEntry> installedApps() {
        PackageManager pm = getPackageManager();
        Map<String, AppEntry> apps = new LinkedHashMap<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // The keys are flattened component names, "package/class", the same form that launch
            // stores, so recent names look up here directly.
            ComponentName cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            Intent intent = new Intent(main).setComponent(cn).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apps.put(cn.flattenToString(), new AppEntry(info.loadLabel(pm), info.loadIcon(pm), intent));
        }
        return apps;
    }

    private ArrayList<String> recent() {
        String saved = prefs.getString("search_recent", "");
        // A missing or empty value gives an empty list rather than a list holding "".
        return new ArrayList<>(saved.isEmpty() ? List.of() : Arrays.asList(saved.split("\n")));
    }

    private List<AppEntry> recentApps() {
        Map<String, AppEntry> apps = installedApps();
        ArrayList<AppEntry> list = new ArrayList<>();
        for (String name : recent()) {
            // Names of apps no longer installed are skipped, and the order stays newest first.
            if (apps.containsKey(name)) list.add(apps.get(name));
        }
        return list;
    }

    public void launch(AppEntry entry) {
        // A failed start records nothing.
        if (!IntentStarter.startActivity(this, entry.intent)) return;
        String name = entry.intent.getComponent().flattenToString();
        ArrayList<String> recent = recent();
        recent.remove(name);
        recent.add(0, name);
        // Moves the app to the front and keeps at most 8; with eight already stored and a new name
        // added, the ninth entry is cut.
        if (recent.size() > 8) recent.subList(8, recent.size()).clear();
        prefs.edit().putString("search_recent", TextUtils.join("\n", recent)).apply();
        // Because this is posted to the search box, DispatchRunnable with this activity and 1 runs
        // later on the UI thread, after launch returns.
        searchEditText.post(new DispatchRunnable(this, 1));
    }

    public static void hideSoftInput(SearchActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // The search box's window token is used here; with no input service, nothing happens.
        if (imm != null) imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, leave the cards unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1) {
            ArrayList<String> list = data.getStringArrayListExtra("list");
            if (list == null) return;
            cardList = list;
            // An empty list is saved as "", which onCreate reads back as no cards.
            prefs.edit().putString("search_cards", TextUtils.join("\n", list)).apply();
            buildCards();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        new Thread(new SearchLoadTask(this, 1)).start();
    }
}
