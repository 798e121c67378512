package utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * File, display and JSON helpers. setDisplay caches screen density and width in static fields,
 * which read 1 and 0 until it runs. Text is read and written as UTF-8, written files going in the
 * app's private files folder. Two parsers turn JSON arrays into hot-word strings and name-url
 * pairs. Failures are logged or swallowed, so callers get null, an empty or partial list, or no
 * write.
 */
public final class FileUtils {
	public static float density = 1f;
	public static int screenWidth;

	public static void setDisplay(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
	}

	public static File getFile(Context context, String name) {
		// A null context gives null instead of a File.
		return context == null ? null : new File(context.getFilesDir(), name);
	}

	public static String readFile(File file) {
		try {
			// A missing file and a read error both give null.
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static void writeFile(Context context, String text, String fileName) {
		try {
			Files.write(getFile(context, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<String> parseHotWords(String json) {
		ArrayList<String> words = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.optJSONObject(i);
				// Takes objects with a word field or bare strings: [{"word":"a"},"b"] gives [a,
				// b]; an object without word adds "".
				words.add(o != null ? o.optString("word") : array.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return words;
	}

	public static ArrayList<String[]> parseTopSites(String json) {
		ArrayList<String[]> sites = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws on a non-object item, so parsing ends with the pairs read
				// before it.
				JSONObject o = array.getJSONObject(i);
				sites.add(new String[]{o.optString("name"), o.optString("url")});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sites;
	}

	public static <T> T checkNotNull(T arg, String message) {
		// Throws with the caller's message on null, otherwise returns arg for inline use.
		if (arg == null) throw new NullPointerException(message);
		return arg;
	}
}
