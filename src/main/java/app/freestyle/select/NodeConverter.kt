/*
 * Turns request nodes into style items by copying each node's preview and name onto its
 * FreeStyleItemBean resource. It then posts them to the target activity's UI thread only when they
 * differ from the list already shown.
 */
package app.freestyle.select

import app.runnables.UiRunnable
import com.lib.request.NodeBean
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity
import com.liblauncher.freestyle.bean.FreeStyleItemBean

object NodeConverter {
    fun convertNodes(result: ArrayList<*>?, callback: ResultTarget) {
        val styles = ArrayList<FreeStyleItemBean>()
        // A null result throws at this cast, and a resource that is not a FreeStyleItemBean throws
        // at the next line.
        for (node: NodeBean<*> in result as ArrayList<NodeBean<*>>) {
            val style = node.resources as FreeStyleItemBean
            style.preview_url = node.preview
            style.name = node.name
            styles.add(style)
        }
        val target = callback as StyleSelectTarget
        val activity: FreeStyleSelectStyleActivity = target.activity
        // Only refresh the UI when the styles changed: their number, names or previews
        if (activity.itemList!!.map { (it as FreeStyleItemBean).name to it.preview_url } != styles.map { it.name to it.preview_url }) {
            // Pairs compare in order, so the same styles reordered, e.g. [A,B] against [B,A],
            // still trigger a refresh.
            activity.runOnUiThread(UiRunnable(1, target, styles))
        }
    }
}
