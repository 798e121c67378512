package app.imageloader;

import androidx.activity.h_2;

import io.BufferedInput;
import io.ForwardingInput;
import io.IoBuffer;

public final class ProgressSource extends ForwardingInput {
	public long bytesRead;
	public long lastNotifiedBytes;
	public final ProgressResponseBody responseBody;
	public ProgressSource(ProgressResponseBody responseBody, BufferedInput source) {
		super(source);
		this.responseBody = responseBody;
	}
	@Override
	public final long read(IoBuffer sink, long byteCount) {
		// Reads at most 8192 bytes per call, whatever byteCount asks for.
		long bytesModified = delegate.read(sink, 8192L);
		// -1 marks end of input and adds nothing to the count.
		bytesRead += bytesModified != -1 ? bytesModified : 0;
		if (responseBody.progressListener != null) {
			// Posts to the main thread only when the count changed, so end-of-input reads post
			// nothing.
			if (lastNotifiedBytes != bytesRead) {
				lastNotifiedBytes = bytesRead;
				ProgressResponseBody.handler.post(new h_2(this, 6));
			}
		}
		return bytesModified;
	}
}
