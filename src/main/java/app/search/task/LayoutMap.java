/*
 * Holds a static map of six layout resource ids and their "layout/<name>_0" keys, filled once by
 * the static initializer when the class loads. Each MapUtils.putEntries call passes two layout ids
 * with their keys along with the shared map.
 */
package app.search.task;

import com.a13.launcher.MapUtils;
import com.welrovan.android13.R;

import java.util.HashMap;

public abstract class LayoutMap {
  /**
   * The initial capacity of 6 matches the number of layouts registered below.
   */
  public static final HashMap layoutMap = new HashMap(6);

  static {
    MapUtils.putEntries(R.layout.card_manager, layoutMap, "layout/card_manager_0", R.layout.hot_word,
        "layout/hot_word_0");
    MapUtils.putEntries(R.layout.recent_apps, layoutMap, "layout/recent_apps_0", R.layout.search,
        "layout/search_0");
    MapUtils.putEntries(R.layout.taboola_news_layout, layoutMap, "layout/taboola_news_layout_0", R.layout.top_sites,
        "layout/top_sites_0");
  }
}
