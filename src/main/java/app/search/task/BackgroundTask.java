/*
 * A Runnable that carries out one of eleven unrelated jobs, chosen by the integer kind, on a
 * target cast to the type that kind expects. The jobs are: reveal hot words, rebuild an ad media
 * view, advance one frame of a switch thumb animation, refresh a theme list, end a wallpaper
 * loading wait, scan installed theme packages and copy their wallpapers to files, replay a guide
 * animation, run disk-cache maintenance, log a billing timeout event, and time out a connection.
 * The switch case posts its own updater again every 16 ms until the animation ends. Most cases
 * read and write the target's fields directly.
 */
package app.search.task;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.a13.ad.billing.PrimeActivity;
import com.example.search.SearchActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.material.widget.Switch;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import cache.DiskCache;
import connection.Connection;
import connection.ConnectionHolder;
import connection.Status;
import guide.GuideController;
import okio.Okio;
import okio.Sink;
import model.ThemeInfo;
import utils.CommonUtils;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Used only by the disk-cache case.
        boolean cacheOpen;
        switch (this.kind) {
            // Shows the loaded word list and hides the spinner before the reveal animator starts.
            case 0:
                ((SearchActivity) this.target).hotWordBinding.wordsLayout.setVisibility(View.VISIBLE);
                ((SearchActivity) this.target).hotWordBinding.loadingView.setVisibility(View.GONE);
                ((SearchActivity) this.target).hotWordAnimator.start();
                return;
            case 1:
                MediaView mediaView = (MediaView) this.target;
                // The old children and the component API are dropped before a fresh media API is
                // created. The new API is attached before initialize is called on it.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 2:
                Switch switchView = (
                        Switch) this.target;
                // Progress is elapsed time over duration, clamped to 1. For example, 100 ms into a
                // 200 ms animation gives 0.5.
                float uptimeMillis = (float) (SystemClock.uptimeMillis() - switchView.startTime);
                int duration = switchView.animDuration;
                float min = Math.min(1.0f, uptimeMillis / ((float) duration));
                float interpolation = switchView.interpolator.getInterpolation(min);
                if (switchView.checkedState) {
                    // A checked switch moves the thumb from startPosition toward 1, and an
                    // unchecked one moves it toward 0. With startPosition 0.2 and interpolation
                    // 0.5, that gives 0.6 for checked and 0.1 for unchecked.
                    switchView.thumbPosition = (1.0f - interpolation) * switchView.startPosition + interpolation;
                } else {
                    switchView.thumbPosition = (1.0f - interpolation) * switchView.startPosition;
                }
                // The final frame has been reached, so the animation is stopped here.
                if (min == 1.0f) {
                    switchView.stopAnimation();
                }
                // While the animation runs, the updater is reposted about one frame (16 ms) later.
                // If the view has no handler, the animation stops instead of waiting for a
                // callback that can never come.
                if (switchView.running) {
                    if (switchView.getHandler() != null) {
                        switchView.getHandler().postAtTime(switchView.updater, SystemClock.uptimeMillis() + 16);
                    } else {
                        switchView.stopAnimation();
                    }
                }
                switchView.invalidate();
                return;
            case 3:
                ThemeLatestView themeLatestView = (ThemeLatestView) this.target;
                // The progress view is hidden only once at least one theme has arrived.
                if (themeLatestView.progressView != null && themeLatestView.themes.size() > 0) {
                    themeLatestView.progressView.setVisibility(View.GONE);
                }
                BaseAdapter baseAdapter = themeLatestView.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                WallpaperEachCategoryActivity wallpaperEachCategoryActivity = (WallpaperEachCategoryActivity) this.target;
                Dialog dialog = wallpaperEachCategoryActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList wallpapers = wallpaperEachCategoryActivity.wallpapers;
                // The timeout toast appears only when the list exists but is still empty. A null
                // list shows nothing.
                if (wallpapers != null && wallpapers.size() <= 0) {
                    CommonUtils.makeToast(wallpaperEachCategoryActivity, Toast.LENGTH_SHORT, "Time out, please check later").show();
                }
                return;
            case 5:
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) this.target;
                // The list is reused or created, so the scan always starts from an empty list.
                ArrayList themes = wallpaperLocalView.themes;
                if (themes != null) {
                    themes.clear();
                } else {
                    wallpaperLocalView.themes = new ArrayList();
                }
                // Queries five launcher theme intents in turn. Any exception or OutOfMemoryError
                // skips the remaining queries silently and keeps whatever was added before it.
                try {
                    PackageManager packageManager = wallpaperLocalView.hostContext.getPackageManager();
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(intent, 0));
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(intent2, 0));
                } catch (Exception | OutOfMemoryError unused) {
                }
                // For each theme, the package's "theme_wallpaper" string names a drawable, and
                // that drawable's raw bytes are copied to the theme's wallpaperPath.
                Iterator iterator = wallpaperLocalView.themes.iterator();
                while (iterator.hasNext()) {
                    ThemeInfo themeInfo = (ThemeInfo) iterator.next();
                    BufferedOutputStream bufferedOutputStream = null;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        Resources resources = wallpaperLocalView.hostContext.createPackageContext(themeInfo.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        int identifier = resources.getIdentifier("theme_wallpaper", "string", themeInfo.packageName);
                        // getIdentifier returns 0 when a resource is missing. The checks for a
                        // value above 0 skip packages that lack the string or the named drawable.
                        if (identifier > 0) {
                            int drawableId = resources.getIdentifier(resources.getString(identifier), "drawable", themeInfo.packageName);
                            if (drawableId > 0) {
                                inputStream = resources.openRawResource(drawableId);
                                fileOutputStream = new FileOutputStream(new File(themeInfo.wallpaperPath));
                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                // Both loops copy one byte per read. The first runs while at least
                                // 1024 bytes are reported available, and the second drains the
                                // rest until read returns -1. The buffered stream groups these
                                // single-byte writes.
                                while (inputStream.available() >= 1024) {
                                    bufferedOutputStream.write(inputStream.read());
                                }
                                while (true) {
                                    int read = inputStream.read();
                                    if (read == -1) {
                                        break;
                                    }
                                    bufferedOutputStream.write(read);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        CommonUtils.closeInput(inputStream);
                        CommonUtils.closeOutput(bufferedOutputStream);
                        CommonUtils.closeOutput(fileOutputStream);
                    }
                }
                return;
            case 6:
                GuideSetDefaultView guideSetDefaultView = ((GuideController) this.target).guideView;
                // A non-zero count replays the animator set and uses up one repeat. For example, a
                // count of 2 allows two more replays.
                if (guideSetDefaultView.repeatCount != 0) {
                    AnimatorSet animatorSet = guideSetDefaultView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideSetDefaultView.repeatCount--;
                    return;
                }
                return;
            case 7:
                DiskCache diskCache = (DiskCache) this.target;
                synchronized (diskCache) {
                    // The cache counts as open only when it is initialized and not closed. The
                    // whole check and the maintenance run under the cache's lock.
                    if (!diskCache.initialized | diskCache.closed) {
                        cacheOpen = false;
                    } else {
                        cacheOpen = true;
                    }
                    if (cacheOpen) {
                        try {
                            // A failed cleanup only sets a flag, and the rebuild check still runs
                            // afterwards.
                            diskCache.cleanup();
                        } catch (IOException e) {
                            diskCache.cleanupFailed = true;
                        }
                        try {
                            if (diskCache.needsRebuild()) {
                                diskCache.rebuild();
                                // The operation count is reset only after a successful rebuild.
                                diskCache.operationCount = 0;
                            }
                        } catch (IOException e) {
                            diskCache.rebuildFailed = true;
                            // After a failed rebuild, the writer is replaced by a buffered
                            // blackhole sink, so later journal writes are discarded instead of
                            // failing.
                            Sink blackholeSink = Okio.blackhole();
                            diskCache.writer = Okio.buffer(blackholeSink);
                        }
                    }
                }
                return;
            case 8:
                PrimeActivity primeActivity = (PrimeActivity) this.target;
                // The event is logged only if the billing UI is still pending when this delayed
                // task runs.
                if (primeActivity.isBillingUiPending()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                    return;
                }
                return;
            case 9:
                ((Connection) this.target).complete(Status.TIMEOUT);
                return;
            default:
                ((ConnectionHolder) this.target).connection.complete(Status.TIMEOUT);
                return;
        }
    }
}
