/*
 * Forwarding source that adds each read's byte count to a running total and posts it to the
 * progress listener on the main thread, along with url and content length.
 */
package app.imageloader;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ProgressSource extends ForwardingSource {
	public long bytesRead;
	public long lastNotifiedBytes;
	public final ProgressResponseBody responseBody;
	public ProgressSource(ProgressResponseBody responseBody, BufferedSource source) {
		super(source);
		this.responseBody = responseBody;
	}
	@Override
	public final long read(Buffer sink, long byteCount) throws IOException {
		// Asks the delegate for 8192 bytes whatever byteCount is; at end of stream the -1 result
		// adds nothing to the total.
		long readCount = delegate().read(sink, 8192L);
		bytesRead += readCount != -1 ? readCount : 0;
		if (responseBody.progressListener != null) {
			// Posts only when the total has changed, so the final -1 read, which leaves it
			// unchanged, triggers no extra callback.
			if (lastNotifiedBytes != bytesRead) {
				lastNotifiedBytes = bytesRead;
				ProgressResponseBody.handler.post(() -> {
					// Checked again because the listener may be cleared before the posted task
					// runs; bytesRead is read when the task runs, not when it was posted.
					if (responseBody.progressListener != null)
						responseBody.progressListener.onProgress(responseBody.url, bytesRead, responseBody.contentLength());
				});
			}
		}
		return readCount;
	}
}
