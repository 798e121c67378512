package tasks

/**
 * Makes ListResultRunnable usable here under the name ListUpgradeRunnable.
 */
typealias ListUpgradeRunnable = com.a13.launcher.widget.custom.ListResultRunnable
