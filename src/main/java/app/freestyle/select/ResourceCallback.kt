package app.freestyle.select

import com.lib.request.NodeBean
import com.lib.request.Request

/**
 * Takes a StyleSelectTarget because NodeConverter casts the stored target back to that type.
 */
class ResourceCallback(target: StyleSelectTarget) : Request.Callback<Any> {
    val target: ResultTarget

    /**
     * Upgrade and final results share one conversion path.
     */
    override fun onUpgrade(result: ArrayList<NodeBean<Any>>) {
        NodeConverter.convertNodes(result, target)
    }

    override fun onResult(result: ArrayList<NodeBean<Any>>) {
        NodeConverter.convertNodes(result, target)
    }

    override fun onFail(t: Throwable) {
        // Failures are ignored
    }

    init {
        this.target = target
    }
}
