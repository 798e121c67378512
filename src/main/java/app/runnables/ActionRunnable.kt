/*
 * Packs six different calls into one Runnable: kind picks the branch, and target and extra are
 * cast to the types that branch expects before they are handed to a static helper or to the ad's
 * callback. A target or extra of the wrong type throws ClassCastException only when run is called.
 * Every kind other than 0 to 4 loads from assets.
 */
package app.runnables

import android.content.Context
import android.content.res.AssetManager

import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend

import com.a13.launcher.LauncherModel
import com.a13.launcher.LauncherProvider
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

import java.util.function.Consumer

class ActionRunnable(val kind: Int, val target: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val nativeAd = target as LevelPlayNativeAd
                val adClickListener = nativeAd.c
                // When nativeAd.c is null, the click is dropped and nothing is called.
                if (adClickListener != null) {
                    adClickListener.onAdClicked(nativeAd, extra as AdInfo?)
                }
            }
            // These casts are nullable, so a null target or extra reaches the helper unchanged.
            1 -> DispatchQueue.a(target as DispatchQueue?, extra as Runnable?)
            2 -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer?, extra as Context?)
            3 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper?,
                extra as WindowLayoutInfo?
            )
            4 -> LauncherModel.deliverToConsumer(target as LauncherModel?, extra as Consumer<*>?)
            else -> LauncherProvider.loadFromAssets(target as Context?, extra as AssetManager?)
        }
    }
}
