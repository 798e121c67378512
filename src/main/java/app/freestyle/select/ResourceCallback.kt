package app.freestyle.select

import com.lib.request.Request

/**
 * Takes a StyleSelectTarget because NodeConverter casts the stored target back to that type.
 */
class ResourceCallback(target: StyleSelectTarget) : Request.Callback {
    val target: ResultTarget

    /**
     * Upgrade and final results share one conversion path.
     */
    override fun onUpgrade(result: ArrayList<*>?) {
        NodeConverter.convertNodes(result, target)
    }

    override fun onResult(result: ArrayList<*>?) {
        NodeConverter.convertNodes(result, target)
    }

    override fun onFail(t: Throwable) {
        // Failures are ignored
    }

    init {
        this.target = target
    }
}
