/*
 * Holds process-wide statics: one HTTP client slot, a map wrapped by Collections.synchronizedMap,
 * and one shared progress listener.
 */
package app.imageloader;

import com.a13.launcher.ProgressListener;

import okhttp3.OkHttpClient;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

public abstract class SharedRegistry {
	public static OkHttpClient client;
	public static final Map listeners = Collections.synchronizedMap(new HashMap<>());
	public static final ProgressListener listener = new ProgressListener();
}
