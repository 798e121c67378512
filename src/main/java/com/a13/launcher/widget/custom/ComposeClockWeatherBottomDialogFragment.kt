/*
 * Shows a bottom sheet with a two-column grid of clock-weather widget styles. It fills the grid
 * from a remote request whose callbacks post runnables back to the dialog's view. The single list
 * `data` is shared by the adapter, the first posted runnable and the result runnables. Tapping a
 * style hands that bean and this fragment to WidgetClickListener.
 */
package com.a13.launcher.widget.custom

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.runnables.PostedRunnable
import tasks.ListUpgradeRunnable
import com.a13.launcher.WidgetClickListener
import com.a13.launcher.databinding.WidgetThemesItemLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.android13.R
import com.lib.request.NodeBean
import com.lib.request.Request
import com.google.gson.reflect.TypeToken

class ComposeClockWeatherBottomDialogFragment: BottomSheetDialogFragment() {
    /**
     * Must be assigned before any item binds, because onBindViewHolder reads its widgetType.
     * Reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var composeWidgetView: ComposeClockWeatherWidgetView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val progress = view.findViewById<View>(R.id.progress)
        // Visible from the start; onFail hides it, and both result runnables receive it.
        progress.visibility = View.VISIBLE
        rv.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // The adapter reads this list directly on each call, so its contents can change without
        // the adapter being replaced.
        val data = ArrayList<ComposeWidgetBean>()
        // A delay of 0 still queues the runnable on the view's message queue, so it runs after
        // onCreateView returns.
        view.postDelayed(PostedRunnable(4, rv, data), 0)
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Inflated without a parent, so the root's size is set explicitly in
                // onBindViewHolder.
                val binding = WidgetThemesItemLayoutBinding.inflate(LayoutInflater.from(context))
                return ComposeClockWeatherReqUtil.Holder(binding)
            }

            override fun getItemCount(): Int {
                return data.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder as ComposeClockWeatherReqUtil.Holder
                // Cells are 120 dp squares converted with the system density. For example, a
                // density of 2.75 gives 330 px per side.
                val dp = 120
                val scale = Resources.getSystem().displayMetrics.density
                val width = (dp * scale).toInt()
                val height = (dp * scale).toInt()
                val layoutParams = FrameLayout.LayoutParams(width, height)
                holder.itemBinding.root.layoutParams = layoutParams
                val bean = data[position]
                // A bean with an empty name shows the placeholder drawable and makes no preview
                // request.
                if (bean.name.isEmpty()){
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                }else {
                    Request.setPreview(this@ComposeClockWeatherBottomDialogFragment.requireContext(),holder.itemBinding.iv, bean.preview_name, bean.previewUrl)
                }
                // The mark shows only on the style equal to the view's current widgetType.
                holder.itemBinding.selected.visibility = if (bean.name == composeWidgetView.widgetType)View.VISIBLE else {
                    View.GONE}
                holder.itemBinding.iv.setOnClickListener(WidgetClickListener(1,bean, this@ComposeClockWeatherBottomDialogFragment))
            }
        }
        rv.adapter = adapter
        // Results arrive through three callbacks, and each one touches the views only through
        // view.post.
        Request.requestData(requireContext(), "https://widget-data.example/clock/",
            "compose_clock",
            "compose-clock",
            object : Request.Callback<ComposeWidgetBean> {
                // A failure leaves the list as it is and hides the progress view.
                override fun onFail(t: Throwable) {
                    view.post { progress.visibility = View.GONE }
                }

                override fun onResult(list: ArrayList<NodeBean<ComposeWidgetBean>>) {
                    // Each node's resources bean is changed in place, taking its name and
                    // previewUrl from the node.
                    val data2 = ArrayList<ComposeWidgetBean>()
                    list.forEach {
                        val bean = it.resources
                        bean.name = it.name
                        bean.previewUrl = it.preview
                        data2.add(bean)
                    }
                    // `data` is passed as the current list and data2 as the new one.
                    view.post(ListResultRunnable(data, data2, rv, progress, 0))
                }

                override fun onUpgrade(list: ArrayList<NodeBean<ComposeWidgetBean>>) {
                    val list2 = ArrayList<ComposeWidgetBean>()
                    list.forEach {
                        val bean = it.resources
                        bean.name = it.name
                        bean.previewUrl = it.preview
                        list2.add(bean)
                    }
                    // An update is applied only when the styles change: their number, names or
                    // previews.
                    if (list2.map { it.name to it.previewUrl } != data.map { it.name to it.previewUrl }){
                        // The comparison is ordered, so the same two styles in swapped order still
                        // count as a change.
                        view.post(ListUpgradeRunnable(data, list2, rv, progress, 1))
                    }

                }
            }, TypeToken.get(ComposeWidgetBean::class.java).type)
        return view
    }
}
