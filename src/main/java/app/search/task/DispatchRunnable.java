/*
 * A Runnable whose kind, fixed at construction, picks one of twelve actions on the untyped target.
 * run() casts target to the type that branch needs. The branches cover hot-word display, billing
 * state updates, widget animation, weather loading, a background-priority wrapper, an animation
 * frame, a progress loop and blur refresh. Any kind outside 0 to 10 falls to the default.
 */
package app.search.task;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.i0_2;
import com.example.application.usetime.View.AnnularView;
import com.example.search.SearchActivity;
import com.welrovan.android13.R;
import com.material.widget.FloatingActionButton;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import app.search.RequestQueue;
import blur.BlurDrawable;
import blur.BlurListener;
import blur.BlurManager;
import common.Utilities;
import dialog.DialogHelper;
import drawable.AnimatedStateDrawable;
import parser.WeatherParser;
import utils.FileUtils;

import java.io.File;

import rounded.corners.roundcorner.Views.RippleView;

public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {

			case 0 -> {
				// The RequestQueue carries both objects: keyed is used as the Context for the
				// file, and lockPool is the activity to update. A missing or empty HotWord.txt
				// hides the container.
				RequestQueue t = (RequestQueue) target;
				File file = FileUtils.getFile((Context) t.keyed, "HotWord.txt");
				String json = null;
				if (file != null) {
					json = FileUtils.readFile(file);
				}
				SearchActivity activity = (SearchActivity) t.lockPool;
				if (!TextUtils.isEmpty(json)) {
					activity.hotWordsBinding.hotWordsContainer.setVisibility(View.VISIBLE);
					activity.hotWords = FileUtils.parseHotWords(json);
					activity.showHotWords();
				} else {
					activity.hotWordsBinding.hotWordsContainer.setVisibility(View.GONE);
				}
			}
			case 1 -> ((SearchActivity) target).finish();
			case 2 -> {
				f0_2 t = (f0_2) target;
				t.d.a = 0;
				t.d.g = null;
				com.android.billingclient.api.g_2 g = i0_2.m;
				t.d.l(g0_2.a(24, 6, g));
				t.a(g);
			}
			case 3 -> {
				FloatingActionButton fab = (FloatingActionButton) target;
				fab.hide();
				View tmpView = (View) fab.getTag(R.id.fab_label);
			}
			case 4 -> {
				LiuDigtalClock7 t = (LiuDigtalClock7) target;
				Drawable d = t.weatherIconIv.getDrawable();
				if (d instanceof Animatable) {
					((Animatable) d).stop();
				}
			}
			case 5 -> {
				// A null parse result is still posted under what 105, and the location is copied
				// only onto a non-null result with a non-empty name. Any exception, including one
				// from the parser, skips the message.
				WidgetWeatherActivity t6 = (WidgetWeatherActivity) target;
				try {
					WeatherInfo info = WeatherParser.parse(WidgetWeatherActivity.loadCachedWeather(t6.weatherKey));
					if (info != null && !TextUtils.isEmpty(t6.locationInfo.name)) {
						info.locationName = t6.locationInfo.name;
						info.locationCode = t6.locationInfo.code;
					}
					Message msg = Message.obtain();
					msg.what = 105;
					msg.obj = info;
					t6.handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			case 6 -> ((DialogHelper) target).dialog.dismiss();
			case 7 -> {
				// Lowers the priority of whichever thread runs this, then runs the wrapped task;
				// the priority is not restored afterwards.
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				((Runnable) target).run();
			}
			case 8 -> {
				// Example: start 1000, duration 200 and now 1100 give 0.5, which goes through the
				// interpolator. At or past the end the value is clamped to 1, progress 1 is
				// applied and running is cleared. While running, the next frame is scheduled 16 ms
				// later.
				AnimatedStateDrawable t = (AnimatedStateDrawable) target;
				long currentTime = SystemClock.uptimeMillis();
				float normalizedTime = (float) (currentTime - t.startTime) / t.duration;
				normalizedTime = Math.min(1.0f, normalizedTime);
				if (normalizedTime == 1.0f) {
					t.applyProgress(1, t.targetState);
					t.running = false;
				} else {
					t.applyProgress(t.interpolator.getInterpolation(normalizedTime), t.targetState);
				}
				if (t.running) {
					long next = SystemClock.uptimeMillis() + 16L;
					t.scheduleSelf(t.updater, next);
				}
			}
			case 9 -> {
				// Sleeps on the calling thread between steps, and message 16 is sent before
				// animating is checked. With maxProgress 80, integer math gives 80*7/8 = 70, so
				// frameDelay grows from step 71 on.
				AnnularView thiz3 = ((AnnularView) target);
				loop:
				for (int i = 1; i <= thiz3.maxProgress; i++) {
					thiz3.handler.sendEmptyMessage(16);
					if (thiz3.animating) {
						thiz3.progress = i;
						try {
							Thread.sleep(thiz3.frameDelay);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Slow down over the last eighth of the progress
						if (i > thiz3.maxProgress *7/8)
							thiz3.frameDelay++;
					} else {
						break loop;
					}
				}
			}
			case 10 -> {
				// Listeners are refreshed only while getWallpaperInfo is null, meaning no live
				// wallpaper is set, and each listener is cast to BlurDrawable. Radius errors are
				// swallowed so refresh and invalidateSelf still run.
				BlurManager ww = (BlurManager) target;
                for (BlurListener w : ww.listeners) {
                    if (ww.wallpaperManager.getWallpaperInfo() == null) {
                        BlurDrawable bxa = (BlurDrawable) w;
                        if (Utilities.blurSupported)
                            if (bxa.blurScript != null)
                                try {
                                    bxa.blurScript.setRadius(bxa.settings.radius);
                                } catch (Exception e) {
                                }
                        bxa.refresh();
                        bxa.invalidateSelf();
                    }
                }
			}
			default -> ((RippleView) target).invalidate();
		}
	}
}
