/*
 * Holds a global list of recommendation cards, and reads their stored JSON from the default
 * preferences, an empty string when absent.
 */
package recommend;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public final class AppListStore {
    public static final ArrayList<ClipInfo> cards = new ArrayList<>();

    public static String getJson(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("recommend_json", "");
    }
}
