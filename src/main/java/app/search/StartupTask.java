/*
 * A Runnable whose mode picks one startup job. Mode 0 runs a profile installer step. Mode 1
 * queries wallpaper info and ignores any failure. Any other mode rebuilds the shared
 * recommendation card list from stored JSON, keeping only entries whose apps are not launchable.
 */
package app.search;

import android.app.WallpaperManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.profileinstaller.ProfileInstallerInitializer;
import common.ListCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recommend.AppListStore;
import recommend.ClipInfo;
import helper.ListUtils;

public final class StartupTask implements Runnable {
    public final int mode;
    public final Context context;

    public StartupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ProfileInstallerInitializer.c(context);
                return;
            case 1:
                // The wallpaper result is discarded, and any exception is swallowed so this task
                // cannot throw.
                try {
                    WallpaperManager.getInstance(context).getWallpaperInfo();
                    // Only reads the field so that ListCache gets initialized.
                    HashSet entries = ListCache.entries;
                } catch (Exception e) {
                }
                return;
            default:
                ArrayList<ClipInfo> arrayList = new ArrayList<>();
                JSONObject json = null;
                // Empty or unparsable JSON leaves json null, so nothing below changes the cards.
                String storedJson = AppListStore.getJson(context);
                try {
                    if (!TextUtils.isEmpty(storedJson)) {
                        json = new JSONObject(storedJson);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                if (json != null) {
                    // Non-object entries are skipped. Missing string fields come back as empty
                    // strings from optString.
                    JSONArray jsonArray = json.optJSONArray("recommend_data");
                    if (jsonArray != null) {
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObj = jsonArray.optJSONObject(index);
                            if (jsonObj != null) {
                                String label = jsonObj.optString("appname");
                                String pkgName = jsonObj.optString("pkgname");
                                String content = jsonObj.optString("app_description");
                                String icon = jsonObj.optString("icon");
                                String bigStr = jsonObj.optString("big_resource");
                                String url = jsonObj.optString("tracklink");
                                jsonObj.optInt("ad_interval_min");
                                try {
                                    // An entry is kept when it has no package name or its package
                                    // has no launch intent. If the lookup throws, the entry is
                                    // kept anyway. For example, an entry naming an installed,
                                    // launchable package is dropped.
                                    if (TextUtils.isEmpty(pkgName) || context.getPackageManager().getLaunchIntentForPackage(pkgName) == null) {
                                        arrayList.add(new ClipInfo(label, icon, pkgName, url, content, bigStr));
                                    }
                                } catch (Exception e) {
                                    arrayList.add(new ClipInfo(label, icon, pkgName, url, content, bigStr));
                                }
                            }
                        }
                    }
                }
                // The cards are replaced only when ListUtils.hasItems accepts the new list.
                // Otherwise the earlier cards remain.
                if (ListUtils.hasItems(arrayList)) {
                    ArrayList<ClipInfo> cards = AppListStore.cards;
                    // Clearing and refilling happen under the cards monitor, so code that also
                    // locks on it never sees a half-built list.
                    synchronized (cards) {
                        cards.clear();
                        cards.addAll(arrayList);
                    }
                    return;
                }
                return;
        }
    }
}
