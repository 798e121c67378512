/*
 * Shows the online themes of one category in a grid. The category arrives as an intent extra and
 * sets the title. loadThemes parses the cached theme config JSON into ThemeInfo objects, drops
 * themes already on disk, and keeps those whose first category matches. onCreate runs that load
 * synchronously before it builds the adapter over the same themes list. It also registers a
 * receiver for theme install and uninstall actions, and onDestroy clears the list, releases the
 * adapter and unregisters that receiver.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welrovan.android13.R;
import com.welrovan.theme.ThemeUtil;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.weather.widget.WidgetBroadcastReceiver;

import app.themestore.CategoryThemeAdapter;

import model.ThemeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Utilities;

public class ThemeEachCategoryActivity extends AppCompatActivity implements View.OnClickListener{

    public LinearLayout finishIcon;
    public TextView titleText;

    public GridView gridView;
    public CategoryThemeAdapter adapter;
    public String category;

    /**
     * The one list the grid adapter is built on. loadThemes refills it in place, and onDestroy
     * empties it.
     */
    public ArrayList themes;
    public WidgetBroadcastReceiver receiver;
    /**
     * Running position counter stamped on each kept theme. It is not reset in loadThemes, so a
     * second load continues the numbering where the first stopped.
     */
    public int nextIndex = 0;
    public final Handler handler = new Handler();
    public ProgressDialog progressDialog;
    public String themeConfig;
    public static final int DEFAULT_VALUE = 0;

    public ThemeEachCategoryActivity() {
    }

    /**
     * Only the finish icon is wired to this listener, and any other view id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_icon:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Rebuilds themes from the config JSON. The optional "layer_themes" array is parsed first,
     * then the required "themes" array, and both go into allThemes in that order. Only after that
     * is the list filtered by category, so positions are numbered across both arrays.
     */
    public final void loadThemes() {
        // Clearing rather than replacing keeps the same list object that the adapter already
        // holds.
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList();
        }
        themeConfig = null;
        // A failing config lookup is swallowed, and a null result leaves themes empty.
        try {
            themeConfig = ThemeConfigService.getThemeConfig();
        } catch (Exception e) {
        }
        if (themeConfig != null) {
            ArrayList<ThemeInfo> allThemes = new ArrayList();
            try {
                JSONObject object = new JSONObject(themeConfig);
                JSONArray layerThemes = object.optJSONArray("layer_themes");
                if (layerThemes != null && layerThemes.length() > 0) {
                    for (int i = 0; i < layerThemes.length(); i++) {
                        JSONObject obj = layerThemes.getJSONObject(i);
                        ThemeInfo themeInfo = new ThemeInfo();
                        ArrayList<String> categories = themeInfo.categories;
                        ArrayList<String> theme_preview_9_20 = themeInfo.previews9x20;
                        ArrayList<String> theme_previews = themeInfo.previews;
                        themeInfo.name = obj.optString("theme_name");
                        themeInfo.savePath = Utilities.themeDir;
                        themeInfo.zipSize = obj.optDouble("zip_size");
                        themeInfo.themeId = obj.optInt("theme_id");
                        themeInfo.likeCount = obj.optInt("theme_like");
                        // For one specific host package every theme is flagged prime, whatever its
                        // prime_tag says.
                        themeInfo.isPrime = obj.optInt("prime_tag") == 1;
                        if ("launcher.mi.launcher.v2".equals(getPackageName())) {
                            themeInfo.isPrime = true;
                        }
                        int j;
                        theme_previews.clear();
                        JSONArray theme_preview = obj.optJSONArray("theme_preview");
                        if (theme_preview != null) {
                            for (j = 0; j < theme_preview.length(); j++) {
                                 String preview = theme_preview.getString(j);
                                 int mode = ThemeUtil.mode;
                                 preview  = Uri.encode(preview, "-![.:/,%?&=]");
                                 // Previews carrying the marker prefix never get appended. For one
                                 // host package a marked preview overwrites its plain twin, and
                                 // for all other packages it is dropped.
                                 boolean contains = preview.contains("ZZZ_winner_");
                                 if (contains) {
                                     if ("com.winner.launcher".equals(getPackageName())) {
                                         // replace the matching plain preview with the winner variant
                                         String stripped = preview.replace("ZZZ_winner_", "");
                                         stripped = Pattern.compile("\\?.*").matcher(stripped).replaceAll("");
                                         for (int k = 0; k < theme_previews.size(); k++) {
                                             boolean matches = TextUtils.equals(theme_previews.get(k), stripped);
                                             if (matches) {
                                                 theme_previews.set(k, preview);
                                                 break;
                                             }
                                         }
                                     }
                                 } else {
                                     theme_previews.add(preview);
                                 }
                            }
                        }
                        // The tall-preview array follows exactly the same encoding and marker
                        // rules as theme_preview.
                        JSONArray theme_preview_9_20_json = obj.optJSONArray("theme_preview_9-20");
                        if (theme_preview_9_20_json != null) {
                            for (j = 0; j < theme_preview_9_20_json.length(); j++) {
                                String preview = theme_preview_9_20_json.getString(j);
                                int mode = ThemeUtil.mode;
                                preview  = Uri.encode(preview, "-![.:/,%?&=]");
                                boolean contains = preview.contains("ZZZ_winner_");
                                if (contains) {
                                    if ("com.winner.launcher".equals(getPackageName())) {
                                        String stripped = preview.replace("ZZZ_winner_", "");
                                        stripped = Pattern.compile("\\?.*").matcher(stripped).replaceAll("");
                                        for (int k = 0; k < theme_preview_9_20.size(); k++) {
                                            boolean matches = TextUtils.equals(theme_preview_9_20.get(k), stripped);
                                            if (matches) {
                                                theme_preview_9_20.set(k, preview);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    theme_preview_9_20.add(preview);
                                }

                            }
                        }
                        // The cover is the first surviving preview. With no previews, coverUrl
                        // keeps whatever ThemeInfo starts with.
                        if (!theme_previews.isEmpty()) {
                            themeInfo.coverUrl = theme_previews.get(0);
                        }
                        categories.clear();
                        // getJSONArray throws if an entry lacks "category_name", which aborts the
                        // whole parse into the catch below.
                        JSONArray category_names = obj.getJSONArray("category_name");
                        for (j = 0; j < category_names.length(); j++) {
                            categories.add(category_names.getString(j));
                        }
                        if (!categories.isEmpty()) {
                            // Only this first category is used by the category filter later on.
                            themeInfo.category = categories.get(0);
                        }
                        themeInfo.newHotTag = obj.optInt("new_hot_tag");
                        String zipUrl = obj.optString("zip_url");
                        int mode = ThemeUtil.mode;
                        themeInfo.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                        themeInfo.isOnline = true;
                        // The package name is built from the theme name, and the existing comment
                        // below recovers the folder name from it.
                        themeInfo.packageName = "com.welrovan.theme." + themeInfo.name;
                        // substring(19) drops the 19-character "com.welrovan.theme." prefix, so
                        // the folder name is the theme name again. For example,
                        // "com.welrovan.theme.Ocean" gives "Ocean".
                        String name = themeInfo.packageName.substring(19);
                        File file = new File(themeInfo.savePath + name);
                        // Themes whose folder already exists under the theme directory are
                        // skipped, so only themes not yet on disk are listed and numbered.
                        if (!file.exists()) {
                            themeInfo.position = nextIndex;
                            nextIndex++;
                            allThemes.add(themeInfo);
                        }
                    }
                }
                // Unlike "layer_themes", this array is required, and a missing key throws into the
                // catch.
                JSONArray themeArray = object.getJSONArray("themes");
                for (int i = 0; i < themeArray.length(); i++) {
                    JSONObject obj = themeArray.getJSONObject(i);
                    ThemeInfo themeInfo = new ThemeInfo();
                    ArrayList<String> categories = themeInfo.categories;
                    ArrayList<String> theme_preview_9_20 = themeInfo.previews9x20;
                    ArrayList<String> theme_previews = themeInfo.previews;

                    themeInfo.name = obj.optString("theme_name");
                    themeInfo.savePath = Utilities.themeDir;
                    themeInfo.zipSize = obj.optDouble("zip_size");
                    themeInfo.themeId = obj.optInt("theme_id");
                    themeInfo.likeCount = obj.optInt("theme_like");
                    themeInfo.isPrime = obj.optInt("prime_tag") == 1;
                    if ("launcher.mi.launcher.v2".equals(getPackageName())) {
                        themeInfo.isPrime = true;
                    }
                    int j;
                    theme_previews.clear();
                    JSONArray theme_preview = obj.optJSONArray("theme_preview");
                    if (theme_preview != null) {
                        for (j = 0; j < theme_preview.length(); j++) {
                            String preview = theme_preview.getString(j);
                            int mode = ThemeUtil.mode;
                            preview  = Uri.encode(preview, "-![.:/,%?&=]");
                            boolean contains = preview.contains("ZZZ_winner_");
                            if (contains) {
                                if ("com.winner.launcher".equals(getPackageName())) {
                                    String stripped = preview.replace("ZZZ_winner_", "");
                                    stripped = Pattern.compile("\\?.*").matcher(stripped).replaceAll("");
                                    for (int k = 0; k < theme_previews.size(); k++) {
                                        boolean matches = TextUtils.equals(theme_previews.get(k), stripped);
                                        if (matches) {
                                            theme_previews.set(k, preview);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                theme_previews.add(preview);
                            }
                        }
                    }

                    JSONArray theme_preview_9_20_json = obj.optJSONArray("theme_preview_9-20");
                    if (theme_preview_9_20_json != null) {
                        for (j = 0; j < theme_preview_9_20_json.length(); j++) {
                            String preview = theme_preview_9_20_json.getString(j);
                            int mode = ThemeUtil.mode;
                            preview  = Uri.encode(preview, "-![.:/,%?&=]");
                            boolean contains = preview.contains("ZZZ_winner_");
                            if (contains) {
                                if ("com.winner.launcher".equals(getPackageName())) {
                                    String stripped = preview.replace("ZZZ_winner_", "");
                                    stripped = Pattern.compile("\\?.*").matcher(stripped).replaceAll("");
                                    for (int k = 0; k < theme_preview_9_20.size(); k++) {
                                        boolean matches = TextUtils.equals(theme_preview_9_20.get(k), stripped);
                                        if (matches) {
                                            theme_preview_9_20.set(k, preview);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                theme_preview_9_20.add(preview);
                            }
                        }
                    }
                    if (!theme_previews.isEmpty()) {
                        themeInfo.coverUrl = theme_previews.get(0);
                    }
                    categories.clear();
                    JSONArray category_names = obj.getJSONArray("category_name");

                    for (j = 0; j < category_names.length(); j++) {
                        categories.add(category_names.getString(j));
                    }
                    if (!categories.isEmpty()) {
                        themeInfo.category = categories.get(0);
                    }
                    themeInfo.newHotTag = obj.optInt("new_hot_tag");
                    String zipUrl = obj.optString("zip_url");
                    int mode = ThemeUtil.mode;
                    themeInfo.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                    themeInfo.isOnline = true;
                    themeInfo.packageName = "com.welrovan.theme." + themeInfo.name;
                    String name = themeInfo.packageName.substring(19);
                    File file = new File(themeInfo.savePath + name);
                    if (!file.exists()) {
                        themeInfo.position = nextIndex;
                        nextIndex++;
                        allThemes.add(themeInfo);
                    }
                }

                // Case-insensitive match against the trimmed extra. For example, a category "
                // Nature " matches an item category of "nature".
                for (ThemeInfo item : allThemes) {
                    if (item.category != null && item.category.equalsIgnoreCase(category.trim())) {
                        themes.add(item);
                    }
                }

                Random random = new Random();
                // nextInt(4) returns 0 to 3, so the filtered list is shuffled on about one load in
                // four and otherwise keeps the config order.
                if (random.nextInt(4) == 0) {
                    Collections.shuffle(themes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Utilities.beforeCreate();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_each_category_activity);

        Window w = getWindow();
        // setStatusBarColor only takes effect with translucent status cleared and system bar
        // backgrounds drawn.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(getResources().getColor(R.color.colorAccent));

        this.finishIcon = (LinearLayout)this.findViewById(R.id.finish_icon);
        this.titleText = (TextView) this.findViewById(R.id.wallpaper_each_category_title_text);

        gridView = (GridView) this.findViewById(R.id.photo_grid);
        Intent intent = getIntent();
        // The same string is the title and the filter key. If the extra is missing, the trim in
        // loadThemes throws inside its try once any theme is parsed, and the grid stays empty.
        this.category = (String) intent.getSerializableExtra("wallpaper_data");
        this.titleText.setText(this.category);

        // Runs on the main thread and must finish before the adapter below is built over themes.
        loadThemes();

        this.finishIcon.setOnClickListener(this);

        // On a fresh creation adapter is still null, so this release only matters if onCreate
        // somehow runs on an instance that already has one.
        if (this.adapter != null) {
            this.adapter.release();
        }
        this.adapter = new CategoryThemeAdapter(this, themes);
        this.gridView.setNumColumns(this.getResources().getInteger(R.integer.theme_grid_columns_online));
        this.gridView.setAdapter(this.adapter);

        // Listens only for the installed and uninstalled theme actions. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        receiver = new WidgetBroadcastReceiver(this, 1);
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        ContextCompat.registerReceiver(this, receiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Emptying the list before releasing the adapter leaves the adapter with nothing to show
        // during teardown.
        if (themes != null) {
            themes.clear();
        }
        if (adapter != null) {
            adapter.release();
        }
        // Pairs with the registration at the end of onCreate, and it relies on that registration
        // having happened.
        unregisterReceiver(receiver);
    }
}
