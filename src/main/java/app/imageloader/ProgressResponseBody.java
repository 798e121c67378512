package app.imageloader;

import android.os.Handler;
import android.os.Looper;

import com.a13.launcher.LauncherAppState$$ExternalSyntheticLambda0;

import java.util.logging.Logger;

import http.ContentType;
import http.HttpBody;
import io.BufferedInput;
import io.IoSupport;
import io.RealBufferedInput;

public final class ProgressResponseBody extends HttpBody {
	/**
	 * Bound to the main looper; ProgressSource posts its progress updates through it.
	 */
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public String url;
	public LauncherAppState$$ExternalSyntheticLambda0 progressListener;
	public HttpBody delegate;
	public RealBufferedInput bufferedSource;

	@Override
	public final ContentType contentType() {
		return delegate.contentType();
	}

	@Override
	public final long contentLength() {
		return delegate.contentLength();
	}

	@Override
	public final BufferedInput source() {
		// The wrapped source is built once and reused, so delegate.source() is read once and the
		// byte count carries across calls.
		if (bufferedSource == null) {
			BufferedInput source = delegate.source();
			ProgressSource progressSource = new ProgressSource(this, source);
			// Reading the logger makes sure the I/O support class is initialised.
			Logger logger = IoSupport.logger;
			bufferedSource = new RealBufferedInput(progressSource);
		}
		return bufferedSource;
	}
}
