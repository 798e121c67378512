package tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.search.task.DispatchRunnable;

import com.lib.request.ServerUrl;
import com.welrovan.theme.ThemeUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Networking and background helpers sharing one OkHttpClient. get passes the url through
 * ServerUrl.of, runs a blocking GET and rejects replies outside 2xx; fetch and download turn that
 * into a body string or a file, logging failures and returning null or false. execute runs work
 * then done on a new thread.
 */
public final class ListUtils {
	private static final OkHttpClient client = new OkHttpClient();

	public static void execute(Runnable work, Runnable done) {
		new Thread(() -> {
			// work runs wrapped in a DispatchRunnable, then done runs on this same background
			// thread, not the main thread.
			new DispatchRunnable(work, 7).run();
			if (done != null) done.run();
		}).start();
	}

	public static boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNetworkAvailable() {
		Context context = ThemeUtil.context;
		// Reports no network, rather than throwing, while ThemeUtil.context is unset.
		NetworkInfo info = context == null ? null
				: ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void release(Context context) {
	}

	private static Response get(String url) throws Exception {
		Response r = client.newCall(new Request.Builder().url(ServerUrl.of(url)).build()).execute();
		if (!r.isSuccessful()) {
			// Closes the failed response before throwing so its connection is released.
			r.close();
			throw new java.io.IOException("HTTP " + r.code() + " " + url);
		}
		return r;
	}

	/** The body of a GET, or null on any failure. */
	public static String fetch(String url) {
		// try-with-resources closes the response once the body is read.
		try (Response r = get(url)) {
			return r.body().string();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean download(String url, File out) {
		try (Response r = get(url)) {
			// Streams the body into out, overwriting an existing file.
			Files.copy(r.body().byteStream(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
