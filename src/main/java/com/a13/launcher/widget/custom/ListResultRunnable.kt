package com.a13.launcher.widget.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Replaces the sheet's list on the UI thread and hides its progress view (kind 0 first result, 1 upgrade). */
class ListResultRunnable(
    val data: ArrayList<ComposeWidgetBean>, val newData: ArrayList<ComposeWidgetBean>,
    val rv: RecyclerView, val progress: View, val kind: Int
) : Runnable {
    override fun run() {
        data.clear()
        data.addAll(newData)
        rv.adapter?.notifyDataSetChanged()
        progress.visibility = View.GONE
    }
}
