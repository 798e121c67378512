/*
 * Runs one of many deferred jobs that need only a target: kind selects the job, and target is cast
 * to the object it acts on. The jobs range from native ad loading and wallpaper blur toggling to
 * opening the live wallpaper picker from a quick settings tile. Several branches only forward the
 * target to a static method on its own class. The wallpaper engine branch reposts the engine's
 * reblur runnable, so the handler, the renderer and that runnable together form a timed unblur
 * cycle.
 */
package app.runnables

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback

import com.a13.launcher.IconCache
import com.a13.launcher.Launcher
import com.ironsource.kc
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.p
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.IntroFragment
import com.welrovan.auto.wallpaper.MuzeiWallpaperService
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService
import com.welrovan.auto.wallpaper.render.MuzeiBlurRenderer
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment

/**
 * Unlike the other runnables in this package, the constructor takes target first and kind second.
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // compareAndSet on g lets only the first run enter the setup block, even when runs
                // race, and later runs reuse the d and b set then.
                val nativeAd = target as LevelPlayNativeAd
                // Initialize the ad controller only once
                if (nativeAd.g.compareAndSet(false, true)) {
                    val controller = p.o().i()
                    nativeAd.d = controller
                    if (controller != null) {
                        controller.a(nativeAd)
                        // b is set only when a controller was obtained.
                        nativeAd.b = Placement(p.o().o(nativeAd.a))
                    }
                }

                // d is read back here so a value stored on an earlier run is still used. When it
                // is null, the failure goes to c, if c is set.
                val adController = nativeAd.d
                if (adController != null) {
                    adController.a(nativeAd.b)
                } else {
                    nativeAd.c?.onAdLoadFailed(
                        nativeAd,
                        ErrorBuilder.buildInitFailedError("init() has failed", "Native Ad")
                    )
                }
            }
            1 -> {
                val toolbar = target as Toolbar
                toolbar.invalidateMenu()
            }
            // Branches 2 to 5 pass the target, possibly null, to a static method on its own class.
            2 -> ContentLoadingProgressBar.d(target as ContentLoadingProgressBar?)
            3 -> WindowAreaControllerImpl.b(target as WindowAreaPresentationSessionCallback?)
            4 -> IconCache.processPending(target as IconCache?)
            5 -> Launcher.runDeferred(target as Launcher?)
            6 -> {
                val fragment = target as ArtDetailFragment
                // Clearing the flag first marks the pending update as handled before the views are
                // refreshed.
                fragment.updatePending = false
                fragment.refreshViews()
            }
            7 -> {
                val fragment = target as IntroFragment
                // Fades the intro view to full opacity over 500 ms. A ViewPropertyAnimator starts
                // by itself, so no start call is needed.
                fragment.introView.animate().alpha(1f).setDuration(500L)
            }
            8 -> {
                val engine = target as MuzeiWallpaperService.MuzeiWallpaperEngine
                val renderer = engine.renderer
                // Flips the blur state. If the result is unblurred and the engine is not set to
                // keep it so, the reblur runnable is scheduled 3000 ms out. Removing it first
                // leaves one pending reblur, timed from the latest toggle, however many toggles
                // occur.
                renderer.setBlurred(!renderer.isBlurred, false)
                if (!engine.keepUnblurred && !engine.renderer.isBlurred) {
                    engine.handler.removeCallbacks(engine.reblurRunnable)
                    engine.handler.postDelayed(engine.reblurRunnable, 3000L)
                }
            }
            9 -> {
                val filterView = target as View
                // INVISIBLE hides the view but keeps its layout space, unlike GONE.
                filterView.visibility = View.INVISIBLE
            }
            10 -> {
                val renderer = target as MuzeiBlurRenderer
                renderer.refresh()
            }
            11 -> {
                val aboutActivity = target as AboutActivity
                // The fragment may not be in the layout, and a null lookup skips the animation.
                val animatedMuzeiLogoFragment = aboutActivity.supportFragmentManager.findFragmentById(
                        R.id.animated_logo_fragment
                    ) as AnimatedMuzeiLogoFragment?
                if (animatedMuzeiLogoFragment != null) {
                    val animatedMuzeiLogoView = animatedMuzeiLogoFragment.logoView
                    // startTime is reset before setState(1) so the animation is timed from now.
                    // postInvalidateOnAnimation then requests a redraw on the next frame.
                    animatedMuzeiLogoView.startTime = System.currentTimeMillis()
                    animatedMuzeiLogoView.setState(1)
                    animatedMuzeiLogoView.postInvalidateOnAnimation()
                }
            }
            12 -> {
                val source = target as FeaturedArtSource
                // The art source itself serves as the Context for the toast.
                Toast.makeText(source, R.string.featuredart_source_error_no_artwork_to_share,
                    Toast.LENGTH_SHORT).show()
            }
            13 -> {
                val service = target as NextArtworkTileService
                // The first intent asks for this app's wallpaper service directly. An
                // ActivityNotFoundException falls back to the general chooser, and a toast appears
                // only when both fail. FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                // from a service context.
                try {
                    // Try to launch the "Choose Live Wallpaper" screen directly
                    service.startActivityAndCollapse(
                        Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                ComponentName(service, MuzeiWallpaperService::class.java))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    try {
                        // Fall back to the live wallpaper chooser
                        service.startActivityAndCollapse(
                            Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e1: ActivityNotFoundException) {
                        Toast.makeText(service, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
                val webView = target as kc
                webView.f = true
            }
        }
    }
}
