/*
 * Stores each theme's like count and liked flag in the private "theme_like" preferences, under
 * keys built from the theme id. Add or min actions for a theme are sent to LIKE_URL.
 */
package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;

import model.ThemeInfo;

import tools.ListUtils;

/** Likes are kept on the device; each toggle is also reported to the server. */
public final class ThemeLikeManager {
	public static final String LIKE_URL = "https://api.example/theme/theme_like.php";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("theme_like", Context.MODE_PRIVATE);
	}

	public static int getThemeLikeNum(Context context, int defaultCount, int themeId) {
		// Until a count is stored for this id, the caller's defaultCount is returned, e.g. the
		// count that came with the theme.
		return prefs(context).getInt("like_num_" + themeId, defaultCount);
	}

	public static boolean getThemeIsLike(Context context, int themeId) {
		return prefs(context).getBoolean("is_like_" + themeId, false);
	}

	public static void setThemeLikeNum(Context context, int count, int themeId) {
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		prefs(context).edit().putInt("like_num_" + themeId, count).apply();
	}

	public static void setThemeIsLike(Context context, int themeId, boolean liked) {
		prefs(context).edit().putBoolean("is_like_" + themeId, liked).apply();
	}

	public static void setLikeNumAdd(ThemeInfo theme) {
		report(theme, "add");
	}

	public static void setLikeNumMin(ThemeInfo theme) {
		report(theme, "min");
	}

	private static void report(ThemeInfo theme, String action) {
		// The request carries only the theme id and action and runs through ListUtils.execute; no
		// response is read here.
		ListUtils.execute(() -> ListUtils.fetch(LIKE_URL + "?theme_id=" + theme.themeId + "&action=" + action), null);
	}
}
