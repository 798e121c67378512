/*
 * A Runnable whose kind picks one job on a SearchActivity. Kind 0 shows the top-sites list, kind 1
 * saves hotWordsCount to the default preferences, and any other kind loads hot words and top
 * sites. That loading path reads files and sends requests on the calling thread and posts view
 * changes through runOnUiThread. It rebuilds views from cache files when they are usable and falls
 * back to network requests otherwise.
 */
package app.search.task;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.example.search.SearchActivity;

import adapter.TopSitesAdapter;
import app.search.RequestQueue;
import net.ListUtils;
import utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SearchLoadTask implements Runnable {
    public final SearchActivity activity;
    public final int kind;

    public SearchLoadTask(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                SearchActivity main = activity;
                // Changes views, so the default branch below posts it with runOnUiThread.
                main.topSitesBinding.topSitesContainer.setVisibility(View.VISIBLE);
                TopSitesAdapter adapter = main.topSitesAdapter;
                adapter.sites = main.topSites;
                adapter.notifyDataSetChanged();
            }
            case 1 -> {
                SearchActivity main = activity;
                int total = main.hotWordsCount;
                // commit writes synchronously, blocking until the value is saved.
                PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("count_hotwords", total).commit();
            }
            default -> {
                SearchActivity main = activity;
                // Hot words load only when their binding exists and requestParams is either absent
                // or has a non-empty country.
                if ((main.hotWordsBinding != null) && (main.requestParams == null || !TextUtils.isEmpty(main.requestParams.getString("country")))) {
                    File file = FileUtils.getFile(main, "HotWord.txt");
                    String json = null;
                    if (file != null) {
                        json = FileUtils.readFile(file);
                    }
                    // With no cached file or an empty one, the loading state is shown and the hot
                    // words are requested. The RequestQueue receives the reply.
                    if (TextUtils.isEmpty(json)) {
                        try {
                            main.runOnUiThread(new BackgroundTask(main, 0));
                            ListUtils.request("https://api.example/hot/gethotword.php", main.requestParams, new RequestQueue(main, main));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                        // Now is formatted in the same pattern stored under hotwords_time; a
                        // missing key falls back to a fixed past default, so the first run
                        // refetches.
                        String oldDate = PreferenceManager.getDefaultSharedPreferences(main).getString("hotwords_time", "2017-01-01 00:00:00");
                        // The cached hot words are reused only if they were saved on the same day and recently
                        boolean load = true;
                        // An exception keeps whatever load holds at that moment; a stored time
                        // with no time part passes once the day check passes.
                        try {
                            String[] nowParts = date.split(" ");
                            String[] savedParts = oldDate.split(" ");
                            String[] nowFields = nowParts[0].split("-");
                            String[] savedFields = savedParts[0].split("-");
                            for (int i = 0; i < nowFields.length; i++) {
                                if (Integer.parseInt(nowFields[i]) != Integer.parseInt(savedFields[i])) {
                                    load = false;
                                    break;
                                }
                            }
                            if (load) {
                                nowFields = nowParts[1].split(":");
                                savedFields = savedParts[1].split(":");
                                // Hours and minutes are checked separately, each allowing up to 2.
                                // Saved 10:05 and now 11:06 differ by 1 and 1, so the cache is
                                // used; now 10:09 is 4 minutes apart and refetches. Saved 10:55
                                // and now 11:02 give -53 minutes, which also passes.
                                if (Integer.parseInt(nowFields[0]) - Integer.parseInt(savedFields[0]) > 2
                                        || Integer.parseInt(nowFields[1]) - Integer.parseInt(savedFields[1]) > 2) {
                                    load = false;
                                }
                            }
                        } catch (Exception e) {
                        }
                        if (load) {
                            // The cached text is parsed here, off the UI thread, before
                            // DelayedTask kind 0 is posted.
                            main.hotWords = FileUtils.parseHotWords(json);
                            main.runOnUiThread(new DelayedTask(main, 0));
                        } else {
                            try {
                                main.runOnUiThread(new BackgroundTask(main, 0));
                                ListUtils.request("https://api.example/hot/gethotword.php", main.requestParams, new RequestQueue(main, main));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Runs whatever the hot-words outcome. A non-empty TopSites.txt is shown through
                // kind 0 of this task. Otherwise a CallbackAdapter of kind 0 is the callback, and
                // its back method writes a reply to TopSites.txt and posts DelayedTask kind 1.
                if (main.topSitesBinding != null) {
                    try {
                        File f = FileUtils.getFile(main, "TopSites.txt");
                        String sites = null;
                        if (f != null) {
                            sites = FileUtils.readFile(f);
                        }
                        if (!TextUtils.isEmpty(sites)) {
                            main.topSites = FileUtils.parseTopSites(sites);
                            main.runOnUiThread(new SearchLoadTask(main, 0));
                        } else {
                            ListUtils.request("https://api.example/hot/gethotsite.php", new Bundle(), new CallbackAdapter((Object) main,0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
