/*
 * Runs one of several deferred jobs chosen by what, casting instance and payload to the types that
 * branch expects. Codes 0 to 4 hand the pair to window, icon, widget-sheet or RecyclerView
 * helpers. Code 5 loads the activity's icon pack, groups its icons into rows in the payload list
 * and posts the outcome to the activity's UI thread. Every other code writes a bitmap to private
 * storage, and a mismatched instance or payload type throws on run.
 */
package app.runnables

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap

import androidx.recyclerview.widget.RecyclerView
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaSession
import androidx.window.embedding.ExtensionEmbeddingBackend

import com.a13.launcher.BubbleTextView
import com.a13.launcher.IconCache
import com.a13.launcher.LauncherModel
import com.a13.launcher.flip.FlipWidgetConfigBottomSheet
import com.a13.launcher.widget.custom.ClockWeatherItemDecoration
import com.welrovan.editlib.ChangeIconSelectActivity
import com.welrovan.sidebar.MultiKeyComparator

import java.io.File
import java.io.FileOutputStream
import java.util.Collections

import util.ListUtils

import iconpack.LoadResultRunnable

class PostedRunnable(val what: Int, val instance: Any, val payload: Any) : Runnable {
    override fun run() {
        when (what) {
            1 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    instance as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    payload as List<*>
                )
            }
            0 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.a(
                    instance as WindowAreaControllerImpl.RearDisplaySessionConsumer,
                    payload as WindowAreaSession
                )
            }
            2 -> {
                BubbleTextView.updateIconFromCache(instance as BubbleTextView, payload as IconCache)
            }
            3 -> {
                FlipWidgetConfigBottomSheet.bindModel(
                    instance as FlipWidgetConfigBottomSheet,
                    payload as LauncherModel)
            }
            4 -> {
                // The payload list goes straight into the new ClockWeatherItemDecoration added to
                // the RecyclerView.
                val dp = payload as ArrayList<*>
                val item = ClockWeatherItemDecoration(dp)

                (instance as RecyclerView).addItemDecoration(item)
            }
            5 -> {
                val activity = instance as ChangeIconSelectActivity
                // loaded stays true only if loading the pack, parsing it and reading its names all
                // finish without an exception.
                var loaded = true
                try {
                    activity.iconPack.load(activity, activity.packName)
                    activity.iconPack.parse()
                    activity.iconNames = activity.iconPack.drawableList
                    // When the pack gives no drawable list but has a map, the map's keys become
                    // the names, sorted with MultiKeyComparator(3).
                    if (ListUtils.isEmpty<Any?>(activity.iconNames)
                        && activity.iconPack.drawableMap != null
                    ) {
                        activity.iconNames = ArrayList<Any?>(
                            activity.iconPack.drawableMap!!.keys
                        )

                        Collections.sort(
                            activity.iconNames, MultiKeyComparator(3)
                        )
                    }
                } catch (e: Exception) {
                    // On failure no rows are added, and the unchanged payload list is still posted
                    // with loaded false.
                    loaded = false
                }
                val data = payload as ArrayList<Any>
                if (loaded) {
                    // Group the icons into rows of five; an entry starting with "<>" is a section header
                    val grouper = activity.grouper
                    val rows: ArrayList<Any> = ArrayList<Any>()
                    val row: ArrayList<String?> = ArrayList<String?>()

                    // Rows are built from grouper.activity's pack, names, resources and component,
                    // not read straight from activity.
                    val owner = grouper.activity
                    val iconPack = owner.iconPack

                    val drawableList: ArrayList<String>? = iconPack.drawableList
                    val drawableMap: MutableMap<String?, String>? = iconPack.drawableMap

                    var componentName = owner.componentName

                    // If the pack maps this activity's component, a one-entry "image" row comes
                    // first.
                    if (componentName != null && drawableMap != null && drawableMap[componentName.toString()] != null) {
                        row.add("image")
                        rows.add(ArrayList<String?>(row))
                        row.clear()
                    }

                    // unique holds each resource name already placed, so an icon listed twice
                    // appears once.
                    val unique = HashSet<String?>()
                    var i = 0
                    while (i < owner.iconNames.size) {
                        val iconName: String? = owner.iconNames.get(i) as String?
                        if (iconName != null && iconName.startsWith("<>")) {
                            // A header flushes any partial row, then takes a row of its own, e.g.
                            // three icons then a header give rows [i1,i2,i3] and [header].
                            if (row.size > 0) {
                                rows.add(ArrayList<String?>(row))
                                row.clear()
                            }
                            row.add(iconName)
                            rows.add(ArrayList<String?>(row))
                            row.clear()
                            i += 1
                            continue
                        }
                        if (row.size >= 5) {
                            i += 1
                            continue
                        }

                        var resourceName: String? = iconName
                        // With a drawable list, names go through drawableMap and a missing map or
                        // entry drops the icon; without one, the name itself is the resource name.
                        if (!ListUtils.isNullOrEmpty<Any?>(drawableList)) {
                            if (drawableMap != null) resourceName = drawableMap.get(iconName) else resourceName = null
                        }

                        // A null resource name, from a missing map entry, or a repeat skips the
                        // icon without closing the row.
                        if (resourceName == null || unique.contains(resourceName)) {
                            i += 1
                            continue
                        }

                        val sid = owner.packResources.getIdentifier(resourceName, "drawable", owner.packName)
                        // Names the pack's resources cannot resolve as drawables give a
                        // non-positive id and are skipped.
                        if (sid <= 0) {
                            i += 1
                            continue
                        }

                        unique.add(resourceName)
                        // Rows hold the drawable id as a decimal string, and a row closes once it
                        // reaches five, so 12 valid icons give rows of 5, 5 and 2.
                        row.add("" + sid)
                        if (row.size == 5) {
                            rows.add(ArrayList<String?>(row))
                            row.clear()
                            i += 1
                            continue
                        }
                        i += 1
                    }

                    // The trailing partial row is kept, e.g. the last 2 of those 12.
                    if (row.size > 0) {
                        rows.add(ArrayList<String?>(row))
                        row.clear()
                    }

                    // Rows are appended to the payload list in place, and that same list goes to
                    // LoadResultRunnable.
                    data.addAll(rows)
                }
                // The result is posted whether or not loading succeeded, with loaded telling
                // which.
                activity.runOnUiThread(LoadResultRunnable(activity, data, loaded))
            }
            else -> {
                // Writes the bitmap as a JPEG file named "blur" into the app's "image" directory
                val context = instance as Context
                val bitmap = payload as Bitmap

                // An error opening the directory or file leaves fos null, and the bitmap is then
                // not written.
                var fos: FileOutputStream? = null
                try {
                    val dir = ContextWrapper(context).getDir("image", Context.MODE_PRIVATE)

                    fos = FileOutputStream(
                        File(
                            dir, "blur"
                        )
                    )
                } catch (throwable: Throwable) {
                }
                if (fos != null) {
                    try {
                        // JPEG at quality 80; a compress or close error is swallowed.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                        fos.close()
                    } catch (throwable: Throwable) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (throwable: Exception) {
                        return
                    }
                }
            }
        }
    }
}
