/*
 * Adapts request callbacks for the style-select screen. Results and upgrades both go through
 * NodeConverter with the stored target, and a failure touches only the host's loading view on its
 * UI thread.
 */
package app.freestyle.select

import android.view.View
import com.lib.request.NodeBean
import com.lib.request.Request

class ResourceCallback(target: StyleSelectTarget) : Request.Callback<Any> {
    /**
     * Stored as ResultTarget, so onFail must cast back to StyleSelectTarget to reach host.
     */
    val target: ResultTarget

    override fun onUpgrade(result: ArrayList<NodeBean<Any>>) {
        NodeConverter.convertNodes(result, target)
    }

    override fun onResult(result: ArrayList<NodeBean<Any>>) {
        NodeConverter.convertNodes(result, target)
    }

    override fun onFail(t: Throwable) {
        // A failure keeps the list and hides the loading view.
        val host = (target as StyleSelectTarget).host
        host.runOnUiThread { host.loadingView.visibility = View.GONE }
    }

    init {
        this.target = target
    }
}
