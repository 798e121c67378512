/*
 * Delivers results back to UI objects: kind picks a branch, target is the receiver and extra the
 * payload, both cast inside that branch. Most branches only set a view or forward a value. The
 * list branch replaces a shared item list under its lock. The last branch runs a wrapped task and
 * then releases a CountDownLatch, so a thread waiting on it can go on.
 */
package app.runnables

import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.palette.graphics.Palette

import com.a13.launcher.AppInfo
import com.a13.launcher.allapps.AllAppsContainerView
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.t
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.weather.widget.LiuDigtalClock
import com.weather.widget.PaletteCache
import com.weather.widget.PaletteLoader

import app.freestyle.select.StyleSelectTarget
import selection.OnSelectionChangedListener

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * extra carries the payload for target, and its expected type depends on kind.
 */
class UiRunnable(val kind: Int, val target: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val nativeAd = target as LevelPlayNativeAd
                val nativeAdListener = nativeAd.c
                // When c is null, the load error is not passed on.
                nativeAdListener?.onAdLoadFailed(nativeAd, extra as IronSourceError?)
            }
            1 -> {
                val selectTarget = target as StyleSelectTarget
                val styles = extra as ArrayList<Any>
                // The loading view is hidden before the list is replaced.
                selectTarget.host.loadingView.visibility = View.GONE

                // clear and addAll run under the lock on items, so code locking the same list
                // never sees it half replaced. The adapter is notified only when both the
                // RecyclerView and its adapter exist.
                synchronized(selectTarget.host.items) {
                    selectTarget.host.items.clear()
                    selectTarget.host.items.addAll(styles)
                    val recyclerView = selectTarget.host.recyclerView
                    if (recyclerView != null && recyclerView.adapter != null) {
                        selectTarget.host.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                val imageView = target as ImageView
                imageView.setImageBitmap((extra as OnSelectionChangedListener).bitmap)
            }
            3 -> {
                // updateMostApps runs before the new-install list is applied. Predicted apps reach
                // the paged view only in the horizontal drawer layout, and only when that view
                // exists.
                val containerView = target as AllAppsContainerView
                containerView.updateMostApps()
                val list = extra as ArrayList<AppInfo>
                val alphabeticalAppsList = containerView.mApps
                alphabeticalAppsList.setNewInstallAppsComponents(list, true)
                if (AllAppsContainerView.mIsHorizontalDrawer) {
                    val pagedView = containerView.mAppsCustomizePagedView
                    if (pagedView != null) {
                        pagedView.updateSuggestAppInfos(alphabeticalAppsList.predictedApps, true)
                    }
                }
            }
            4 -> {
                val loader = target as PaletteLoader
                val palette = PaletteCache.getInstance().getPalette(LiuDigtalClock.getPaletteSource(loader.clock))
                val palettes = extra as Array<Palette?>
                // The result is written into slot 0 of the array passed in, so the caller reads it
                // from that array after this runs. The array type allows the slot to receive null.
                palettes[0] = palette
            }
            5 -> {
                val sdkController = target as t
                val conf = sdkController.k()
                val message = com.ironsource.sdk.controller.l_2.b(extra as String?, conf).a()
                sdkController.V.a(message)
            }
            6 -> {
                val source = target as FeaturedArtSource
                // A null extra is printed as the text null by string concatenation.
                Toast.makeText(source, "Next update time: " + (extra as String?), Toast.LENGTH_LONG).show()
            }
            else -> {
                // A thread awaiting the latch resumes only after task.run() returns. If run
                // throws, countDown is not reached.
                val task = target as Runnable
                val latch = extra as CountDownLatch
                // The task runs before the latch is counted down.
                task.run()
                latch.countDown()
            }
        }
    }
}
