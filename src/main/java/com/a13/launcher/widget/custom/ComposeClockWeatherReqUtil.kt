/*
 * A RecyclerView ViewHolder that keeps the item's WidgetThemesItemLayoutBinding and uses its root
 * as the item view.
 */
package com.a13.launcher.widget.custom

import androidx.recyclerview.widget.RecyclerView
import com.a13.launcher.databinding.WidgetThemesItemLayoutBinding

object ComposeClockWeatherReqUtil {
    class Holder(val itemBinding: WidgetThemesItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
