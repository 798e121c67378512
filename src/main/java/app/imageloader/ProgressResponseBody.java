/*
 * Response body that takes its type and length from a wrapped body and counts bytes as its stream
 * is read. delegate, url and progressListener are public fields set after construction, and
 * delegate must be set before any method runs.
 */
package app.imageloader;

import android.os.Handler;
import android.os.Looper;

import com.a13.launcher.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
	/**
	 * One handler shared by all bodies, so every progress callback runs on the main thread.
	 */
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public String url;
	public ProgressListener progressListener;
	public ResponseBody delegate;
	public BufferedSource bufferedSource;

	@Override
	public final MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public final long contentLength() {
		return delegate.contentLength();
	}

	@Override
	public final BufferedSource source() {
		// Built on the first call and cached, so repeated calls return one stream and each byte is
		// counted once.
		if (bufferedSource == null) {
			BufferedSource source = delegate.source();
			ProgressSource progressSource = new ProgressSource(this, source);
			bufferedSource = Okio.buffer(progressSource);
		}
		return bufferedSource;
	}
}
