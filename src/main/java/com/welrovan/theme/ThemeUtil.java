/*
 * Turns a store config JSON string into online ThemeInfo items, taken from the optional
 * "layer_themes" array and then the required "themes" array. init must run first: parseThemes
 * reads Utilities.themeDir both for each item's save path and to skip themes whose folder already
 * exists.
 */
package com.welrovan.theme;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import model.ThemeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Utilities;

public final class ThemeUtil {
	public static int mode;
	public static Context context;

	public static void init(Context ctx) {
		// The application context is kept so the static field does not hold on to the activity
		// passed in.
		context = ctx.getApplicationContext();
		utils.FileUtils.setDisplay(ctx);
		Utilities.themeDir = Utilities.themeFolder(ctx);
		Utilities.beforeCreate();
	}

	public static ArrayList<ThemeInfo> parseThemes(String config) {
		ArrayList<ThemeInfo> all = new ArrayList<>();
		if (config == null) return all;
		try {
			JSONObject object = new JSONObject(config);
			JSONArray layer = object.optJSONArray("layer_themes");
			JSONArray[] arrays = {layer == null ? new JSONArray() : layer, object.getJSONArray("themes")};
			int position = 0;
			for (JSONArray array : arrays) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					ThemeInfo info = new ThemeInfo();
					info.name = obj.optString("theme_name");
					info.savePath = Utilities.themeDir;
					info.zipSize = obj.optDouble("zip_size");
					info.themeId = obj.optInt("theme_id");
					info.likeCount = obj.optInt("theme_like");
					info.isPrime = obj.optInt("prime_tag") == 1;
					addPreviews(obj.optJSONArray("theme_preview"), info.previews);
					addPreviews(obj.optJSONArray("theme_preview_9-20"), info.previews9x20);
					info.coverUrl = info.previews.isEmpty() ? null : info.previews.get(0);
					// getJSONArray throws when "category_name" is missing, and the catch then
					// empties the whole list, not just this item.
					JSONArray names = obj.getJSONArray("category_name");
					for (int j = 0; j < names.length(); j++) info.categories.add(names.getString(j));
					info.category = info.categories.isEmpty() ? null : info.categories.get(0);
					info.newHotTag = obj.optInt("new_hot_tag");
					// Characters in the second argument stay unencoded, so an already formed URL
					// keeps its slashes, query and percent escapes.
					info.zipUrl = Uri.encode(obj.optString("zip_url"), "-![.:/,%?&=]");
					info.isOnline = true;
					info.packageName = "com.welrovan.theme." + info.name;
					if (!new File(info.savePath + info.name).exists()) {
						// Counts only themes kept, across both arrays: with two layer themes and
						// three themes, the second of them installed, positions run 0 to 3.
						info.position = position++;
						all.add(info);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			all.clear();
		}
		return all;
	}

	private static void addPreviews(JSONArray array, ArrayList<String> out) throws Exception {
		for (int j = 0; array != null && j < array.length(); j++) {
			String preview = Uri.encode(array.getString(j), "-![.:/,%?&=]");
			if (!preview.contains("ZZZ_winner_")) out.add(preview);
		}
	}
}
