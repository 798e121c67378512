package app.imageloader;

import com.a13.launcher.LauncherAppState$$ExternalSyntheticLambda0;

import okhttp3.OkHttpClient;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

public abstract class SharedRegistry {
	public static OkHttpClient pendingCallback;
	/**
	 * Individual calls are synchronized, but iterating still requires holding the map's lock.
	 */
	public static final Map cache = Collections.synchronizedMap(new HashMap<>());
	public static final LauncherAppState$$ExternalSyntheticLambda0 listener = new LauncherAppState$$ExternalSyntheticLambda0();
}
