/*
 * Runs one of several unrelated deferred jobs on whatever thread it is posted to. kind picks the
 * job, and target and extra are cast to the types that job needs. Both are nullable Any, so a
 * wrong pairing fails only when run() executes. The largest job counts a component launch, both in
 * the favorite table and in the store's in-memory item list.
 */
package app.runnables

import android.content.ComponentName
import android.content.ContentValues
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.a13.launcher.BubbleTextView
import com.a13.launcher.ShortcutInfo
import com.ironsource.kc
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.xb

import common.AppUtils
import favorites.FavoriteItem
import favorites.FavoriteStore

/**
 * kind, target and extra are fixed at construction, so an instance repeats the same job with the
 * same arguments each time it is run.
 */
class DataRunnable(val kind: Int, val target: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val nativeAd = target as LevelPlayNativeAd
                val nativeAdListener = nativeAd.c
                // When c is null, the impression is not passed on. extra may also be null.
                nativeAdListener?.onAdImpression(nativeAd, extra as AdInfo?)
            }
            1 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback?, extra as Typeface?)
            2 -> {
                val textView = target as BubbleTextView
                // Re-binds the icon view from the shortcut data carried in extra.
                textView.applyFromShortcutInfo((extra as ShortcutInfo?), true)
            }
            3 -> {
                // Records one launch of cn. An unknown component is inserted with count 1 and
                // installed 1. A known one has its count raised by one, for example 4 to 5, and
                // installed and lastAccess refreshed.
                val cn = extra as ComponentName
                val store = target as FavoriteStore
                try {
                    val old: FavoriteItem? = store.findItem(cn)
                    val initialValues = ContentValues()
                    val helper = store.dbHelper
                    if (old == null) {
                        // First launch: insert a new record
                        val insertTime = System.currentTimeMillis()
                        initialValues.put("componentname", cn.flattenToString())
                        initialValues.put("package", cn.packageName)
                        initialValues.put("installed", 1)
                        initialValues.put("count", 1)
                        initialValues.put("lastAccess", insertTime)
                        // SQLiteDatabase.insert returns the new row id, or -1 on error, and that
                        // id is narrowed to Int for the item.
                        val id: Long = helper.writableDatabase.insert("favorite", null, initialValues)
                        val item = FavoriteItem(cn)
                        item.id = id.toInt()
                        item.packageName = cn.packageName
                        item.count = 1
                        item.installed = 1L
                        item.lastAccess = insertTime
                        // The in-memory list gains the item only after the row has been written.
                        store.items.add(item)
                    } else {
                        old.installed = 1L
                        old.count++
                        initialValues.put("installed", 1)
                        initialValues.put("count", old.count)
                        initialValues.put("lastAccess", System.currentTimeMillis())

                        // The row is matched on _id, with the item's id passed as a string
                        // argument.
                        helper.writableDatabase.update("favorite", initialValues, "_id=?",
                            arrayOf("" + old.id))
                    }
                } catch (e: Exception) {
                    // Any failure is printed and swallowed, so the execute call below still runs.
                    e.printStackTrace()
                }

                AppUtils.execute(androidx.core.app.a_2(store, 16), null)
            }
            4 -> {
                val bridge = target as kc
                val script = extra as String
                // Runs the script in the page by loading it as a javascript: URL on c.
                bridge.c.loadUrl("javascript:$script")
            }
            else -> {
                // Attaches d to c when c exists, then adds c to the test suite activity's
                // container, so c already holds d when it enters the container.
                val testSuiteView = target as xb
                val layout = testSuiteView.c
                if (layout != null) {
                    layout.addView(testSuiteView.d)
                }

                (extra as TestSuiteActivity).container.addView(testSuiteView.c)
            }
        }
    }
}
