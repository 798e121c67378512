/*
 * Snapshots every default shared preference into a new loader's value map. cachedValue is a
 * separate static map that load never sets.
 */
package config;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Map;

public final class ConfigLoader {
	public static Map<String, ?> cachedValue;
	public Map<String, ?> value;

	public static ConfigLoader load(Context context) {
		ConfigLoader loader = new ConfigLoader();
		loader.value = PreferenceManager.getDefaultSharedPreferences(context).getAll();
		return loader;
	}
}
