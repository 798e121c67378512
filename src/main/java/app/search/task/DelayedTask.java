/*
 * A Runnable that carries out one of seven jobs, chosen by the integer kind, on a target cast to
 * the matching type. The jobs are: update the search views, load top sites from a file, register a
 * Glide request manager with its lifecycle, start the guide activity's animations, perform a
 * deferred action, load config into a static cache, and by default advance one frame of a ripple
 * drawable. The ripple case posts itself again every 16 ms through the drawable while the drawable
 * reports running, and each frame is computed from the time since startTime.
 */
package app.search.task;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.example.search.SearchActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;

import java.io.File;

import action.DeferredAction;
import config.ConfigLoader;
import utils.FileUtils;
import ripple.AnimatedDrawable;
import adapter.TopSitesAdapter;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // type holds the ripple state chosen when the entering phase finishes, and str holds the
        // top-sites file text.
        int type;
        String str;
        switch (this.kind) {
            case 0:
                ((SearchActivity) this.target).updateViews();
                return;
            case 1:
                CallbackAdapter task = (CallbackAdapter) this.target;
                // In this case the target is a CallbackAdapter, and the activity is taken from its
                // own target.
                SearchActivity activity = (SearchActivity) task.target;
                File file = FileUtils.getFile(activity, "TopSites.txt");

                // A missing file or empty text hides the section (View.GONE). Otherwise it is
                // shown (View.VISIBLE) and filled with the parsed list.
                if (file != null) {
                    str = FileUtils.readFile(file);
                } else {
                    str = null;
                }
                if (!TextUtils.isEmpty(str)) {
                    activity.topSitesBinding.container.setVisibility(View.VISIBLE);
                    // The parsed list is given to both the activity and the adapter, so both refer
                    // to the same list object.
                    activity.topSites = FileUtils.parseTopSites(str);
                    TopSitesAdapter topSitesAdapter = activity.topSitesAdapter;
                    topSitesAdapter.sites = activity.topSites;
                    topSitesAdapter.notifyDataSetChanged();
                    return;
                }
                activity.topSitesBinding.container.setVisibility(View.GONE);
                return;
            case 2:
                com.bumptech.glide.RequestManager manager = (com.bumptech.glide.RequestManager) this.target;
                // Registers the manager as a listener of its own lifecycle.
                manager.lifecycle.addListener(manager);
                return;
            case 3:
                GuideSetDefaultActivity guideSetDefaultActivity = (
                        GuideSetDefaultActivity)
                                this.target;
                // The content is made fully opaque before the animators start.
                guideSetDefaultActivity.contentView.setAlpha(1.0f);
                guideSetDefaultActivity.showAnimator.start();
                guideSetDefaultActivity.guideAnimator.start();
                GuideSetDefaultView guideSetDefaultView = guideSetDefaultActivity.guideView;
                // Same replay-and-decrement as the guide case in BackgroundTask, with a null check
                // added for the view.
                if (guideSetDefaultView != null && guideSetDefaultView.repeatCount != 0) {
                    AnimatorSet animatorSet = guideSetDefaultView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideSetDefaultView.repeatCount--;
                    return;
                }
                return;
            case 4:
                ((DeferredAction) this.target).perform();
                return;
            case 5:
                try {
                    // The loaded value goes into a static field. On failure the trace is printed
                    // and the earlier cached value stays as it was.
                    ConfigLoader.cachedValue = ConfigLoader.load((Context) this.target).value;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                // Styles -1 and 0 animate the background alpha and the ripple, and style 1
                // animates the ripple only. Any other style returns without rescheduling or
                // redrawing.
                int style = animatedDrawable.rippleStyle;
                DelayedTask updater = animatedDrawable.updater;
                if (style == -1 || style == 0) {
                    int state = animatedDrawable.rippleState;
                    PointF pointF = animatedDrawable.ripplePoint;
                    int rippleDuration = animatedDrawable.rippleDuration;
                    int color = animatedDrawable.backgroundColor;
                    int backgroundDuration = animatedDrawable.backgroundDuration;
                    // State 4 is the exit phase. Every other state runs the entering phase.
                    if (state != 4) {
                        float backgroundProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - animatedDrawable.startTime) / ((float) backgroundDuration));
                        TimeInterpolator timeInterpolator = animatedDrawable.inInterpolator;
                        // Background alpha is the color's alpha scaled by the interpolated
                        // progress, as a fraction of 255. For example, alpha 128 at interpolation
                        // 0.5 gives about 0.25.
                        animatedDrawable.backgroundAlphaPercent = (((float) Color.alpha(color)) * timeInterpolator.getInterpolation(backgroundProgress)) / 255.0f;
                        float rippleProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - animatedDrawable.startTime) / ((float) rippleDuration));
                        animatedDrawable.rippleAlphaPercent = timeInterpolator.getInterpolation(rippleProgress);
                        // The ripple radius grows from 0 to maxRippleRadius as the progress goes
                        // from 0 to 1.
                        animatedDrawable.setRipple(pointF.x, pointF.y, timeInterpolator.getInterpolation(rippleProgress) * animatedDrawable.maxRippleRadius);
                        // Once both timelines finish, the clock restarts for the next phase. State
                        // 1 moves to state 2, and any other state moves to state 4.
                        if (backgroundProgress == 1.0f && rippleProgress == 1.0f) {
                            animatedDrawable.startTime = SystemClock.uptimeMillis();
                            if (animatedDrawable.rippleState == 1) {
                                type = 2;
                            } else {
                                type = 4;
                            }
                            animatedDrawable.setRippleState(type);
                        }
                    } else {
                        float backgroundProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - animatedDrawable.startTime) / ((float) backgroundDuration));
                        TimeInterpolator timeInterpolator = animatedDrawable.outInterpolator;
                        // On exit the background fades from its full alpha down to zero.
                        animatedDrawable.backgroundAlphaPercent = (((float) Color.alpha(color)) * (1.0f - timeInterpolator.getInterpolation(backgroundProgress))) / 255.0f;
                        float rippleProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - animatedDrawable.startTime) / ((float) rippleDuration));
                        animatedDrawable.rippleAlphaPercent = 1.0f - timeInterpolator.getInterpolation(rippleProgress);
                        // On exit the radius grows from 1.0 to 1.5 times the maximum. For example,
                        // interpolation 0.5 gives 1.25 times maxRippleRadius.
                        animatedDrawable.setRipple(pointF.x, pointF.y, animatedDrawable.maxRippleRadius * ((timeInterpolator.getInterpolation(rippleProgress) * 0.5f) + 1.0f));
                        if (backgroundProgress == 1.0f && rippleProgress == 1.0f) {
                            // When exit finishes, the state returns to 0.
                            animatedDrawable.setRippleState(0);
                        }
                    }
                    // The frame is reposted only while the drawable reports running. The
                    // invalidation then draws the values just set.
                    if (animatedDrawable.isRunning()) {
                        animatedDrawable.scheduleSelf(updater, SystemClock.uptimeMillis() + 16);
                    }
                    animatedDrawable.invalidateSelf();
                    return;
                } else if (style == 1) {
                    float rippleProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - animatedDrawable.startTime) / ((float) animatedDrawable.rippleDuration));
                    int state = animatedDrawable.rippleState;
                    PointF pointF = animatedDrawable.ripplePoint;
                    if (state != 4) {
                        animatedDrawable.setRipple(pointF.x, pointF.y, animatedDrawable.inInterpolator.getInterpolation(rippleProgress) * animatedDrawable.maxRippleRadius);
                        if (rippleProgress == 1.0f) {
                            animatedDrawable.startTime = SystemClock.uptimeMillis();
                            if (animatedDrawable.rippleState == 1) {
                                animatedDrawable.setRippleState(2);
                            } else {
                                // Ending the entering phase from any state other than 1 collapses
                                // the ripple to radius 0 before the state becomes 4.
                                animatedDrawable.setRipple(pointF.x, pointF.y, 0.0f);
                                animatedDrawable.setRippleState(4);
                            }
                        }
                    } else {
                        // Unlike styles -1 and 0, the exit phase here redraws the radius from 0 up
                        // to the maximum using the out interpolator.
                        animatedDrawable.setRipple(pointF.x, pointF.y, animatedDrawable.outInterpolator.getInterpolation(rippleProgress) * animatedDrawable.maxRippleRadius);
                        if (rippleProgress == 1.0f) {
                            animatedDrawable.setRippleState(0);
                        }
                    }
                    if (animatedDrawable.isRunning()) {
                        animatedDrawable.scheduleSelf(updater, SystemClock.uptimeMillis() + 16);
                    }
                    animatedDrawable.invalidateSelf();
                    return;
                } else {
                    return;
                }
        }
    }
}
