/*
 * Downloads the theme config on request and caches it in a file and a static field, storing its
 * version in the default preferences. onStartCommand accepts only the get-config action, and only
 * while state is 0. It runs the fetch on a new thread and stops itself by start id afterwards.
 * getThemeConfig serves the cached copy and reads the file lazily, and callers fall back to fetch
 * when it returns null.
 */
package com.welrovan.theme.store.config;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.a13.launcher.LauncherApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

import tools.ListUtils;

public class ThemeConfigService extends Service {
	public static final String CONFIG_URL = "https://api.example/theme/theme_config.php";
	/** 0 idle, 1 loading. */
	public static volatile int state;
	private static String config;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start with another action, or one arriving while state is 1, does nothing, and
		// START_NOT_STICKY keeps the system from restarting the service.
		if (intent != null && "com.welrovan.theme.ACTION_GET_THEME_CONFIG".equals(intent.getAction()) && state == 0) {
			state = 1;
			int version = intent.getIntExtra("extra_theme_version", 0);
			new Thread(() -> {
				fetch(this, version);
				// state returns to 0 only after fetch returns, which lets the next request
				// through.
				state = 0;
				stopSelf(startId);
			}).start();
		}
		return START_NOT_STICKY;
	}

	/** Downloads the config, caches it with its version; returns it, or null. */
	public static String fetch(Context context, int version) {
		String body = ListUtils.fetch(CONFIG_URL + "?version=" + version);
		try {
			// The reply's own version wins, and without a version key the requested one is kept:
			// request 5 with no key stores 5. A null or non-JSON body throws here and returns null
			// before anything is written.
			int newVersion = new JSONObject(body).optInt("version", version);
			Files.write(cacheFile(context).toPath(), body.getBytes(StandardCharsets.UTF_8));
			PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("extra_theme_version", newVersion).apply();
			// The field is set only after the file write has succeeded.
			return config = body;
		} catch (Exception e) {
			return null;
		}
	}

	public static String getThemeConfig() throws Exception {
		File file = cacheFile(LauncherApplication.getContext());
		// The file is read only while the field is null, so a body already stored by fetch takes
		// precedence over the file.
		if (config == null && file.exists()) config = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		return config;
	}

	private static File cacheFile(Context context) {
		return new File(context.getApplicationContext().getFilesDir(), "theme_config.json");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
