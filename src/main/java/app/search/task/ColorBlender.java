/*
 * Blends two rows of the shared FrameState.frames table into a 26-value array, easing with a
 * cosine once a step passes its threshold. The activity constructor stores a SearchActivity in
 * values instead, so blendFrame's cast needs an instance built with the float constructor.
 */
package app.search.task;

import com.example.search.SearchActivity;

import anim.FrameState;

public final class ColorBlender {
	public final Object values;
	public final float threshold;

	public ColorBlender(float fadingTotalF, float fadingTimePosF) {
		this.values = new float[26];
		threshold = (fadingTotalF - fadingTimePosF) / fadingTotalF;
	}

	public void blendFrame(int fromFrame, float stepPos, int toFrame) {
		// Example: total 10 and position 4 give a threshold of 0.6. A stepPos of 0.8 maps to 0.5,
		// which eases to 0.5, the halfway point. A stepPos of 0.6 or less keeps fromFrame's
		// values.
		float stepSubPreFading = stepPos > threshold ? ((stepPos - this.threshold) / (1.0F - this.threshold)) : 0.0F;
		float nextStatusPosOffset = (1.0F - (float) Math.cos((double) (stepSubPreFading * 3.1415927F))) / 2.0F;
		for (int j = 0; j < 26; j++) {
			float statusM = FrameState.frames[fromFrame].values[j];
			float statusN = FrameState.frames[toFrame].values[j];
			float statusDifferenceOffset = (statusN - statusM) * nextStatusPosOffset;
			float frameOffset = statusDifferenceOffset + statusM;
			((float[]) this.values)[j] = frameOffset;
		}

	}

	public ColorBlender(SearchActivity activity, float splashfadingoffset) {
		this.values = activity;
		this.threshold = splashfadingoffset;
	}
}
