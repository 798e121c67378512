package utils;

import android.content.Context;
import android.widget.Toast;

import java.io.Closeable;

/**
 * Builds an unshown Toast, and closes input or output Closeables, skipping null and ignoring any
 * exception from close.
 */
public final class CommonUtils {
	public static Toast makeToast(Context context, int duration, CharSequence text) {
		return Toast.makeText(context, text, duration);
	}

	public static void closeInput(Closeable c) {
		close(c);
	}

	public static void closeOutput(Closeable c) {
		close(c);
	}

	private static void close(Closeable c) {
		try {
			if (c != null) c.close();
		} catch (Exception e) {
		}
	}
}
